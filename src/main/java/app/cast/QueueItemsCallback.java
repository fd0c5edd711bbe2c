/*
 * Handles the result of a queue items fetch started by QueueFetchTask. Failures are logged, and
 * pendingRequest is cleared so QueueFetchTask may send again. If ids are still waiting, that task
 * is rescheduled after 500 ms.
 */
package app.cast;

import android.os.Handler;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class QueueItemsCallback implements ResultCallback {
    public final MediaQueue queue;

    public QueueItemsCallback(MediaQueue mediaQueue) {
        this.queue = mediaQueue;
    }

    @Override
    public final void onResult(Result result) {
        CastSession.SessionStatusResult sessionStatusResult = (CastSession.SessionStatusResult) result;
        MediaQueue mediaQueue = this.queue;
        Status status = sessionStatusResult.getStatus();
        int statusCode = status.getStatusCode();
        if (statusCode != 0) {
            mediaQueue.logger.warn(String.format("Error fetching queue items, statusCode=%s, statusMessage=%s", Integer.valueOf(statusCode), status.getStatusMessage()), new Object[0]);
        }
        // Clearing pendingRequest lets the next QueueFetchTask run pass its check, so the ids
        // still waiting can be fetched.
        mediaQueue.pendingRequest = null;
        if (!mediaQueue.pendingOps.isEmpty()) {
            Handler handler = mediaQueue.handler;
            QueueFetchTask queueFetchTask = mediaQueue.updateTask;
            // Any earlier posted run is dropped first, so only one delayed run stays queued.
            handler.removeCallbacks(queueFetchTask);
            handler.postDelayed(queueFetchTask, 500L);
        }
    }
}
