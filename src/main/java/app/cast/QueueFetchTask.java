/*
 * Timer task that batches waiting item ids from a MediaQueue into one QUEUE_GET_ITEMS request. It
 * acts only when ids are waiting, no fetch is pending and position is not zero. It then sends the
 * request, or takes CastSession.immediateResult when the session is disconnected. The result is
 * stored as the queue's pendingRequest and gets a QueueItemsCallback, which clears pendingRequest
 * and reschedules this task if more ids are waiting.
 */
package app.cast;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;

import castinternal.ArrayDequeUtils;

import java.util.ArrayDeque;
import java.util.TimerTask;

public final class QueueFetchTask extends TimerTask {
    public final MediaQueue queue;

    public QueueFetchTask(MediaQueue mediaQueue) {
        this.queue = mediaQueue;
    }

    @Override
    public final void run() {
        BasePendingResult createImmediateResultFailure;
        MediaQueue mediaQueue = this.queue;
        // A non-null pendingRequest makes the run do nothing. Ids added in the meantime stay in
        // pendingOps for a later run.
        if (!mediaQueue.pendingOps.isEmpty() && mediaQueue.pendingRequest == null && mediaQueue.position != 0) {
            ArrayDeque arrayDeque = mediaQueue.pendingOps;
            int[] array = ArrayDequeUtils.toIntArray(arrayDeque);
            CastSession castSession = mediaQueue.client;
            // checkMainThread throws unless this runs on the main thread.
            Preconditions.checkMainThread("Must be called from the main thread.");
            if (!castSession.isConnected()) {
                createImmediateResultFailure = CastSession.immediateResult();
            } else {
                QueueGetItemsRequest queueGetItemsRequest = new QueueGetItemsRequest(castSession, array);
                CastSession.enqueue(queueGetItemsRequest);
                createImmediateResultFailure = queueGetItemsRequest;
            }
            mediaQueue.pendingRequest = createImmediateResultFailure;
            createImmediateResultFailure.setResultCallback(new QueueItemsCallback(mediaQueue));
            // The deque is cleared only after its ids were copied into array, so the ids sent are
            // exactly the ones removed.
            arrayDeque.clear();
        }
    }
}
