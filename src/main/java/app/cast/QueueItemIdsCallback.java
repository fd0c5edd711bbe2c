/*
 * Handles the result of a queue item id fetch. A non-zero status code is logged with its message.
 * pendingLoad is then cleared, and if ids are waiting in pendingOps, the shared update task is
 * rescheduled to run in 500 ms.
 */
package app.cast;

import android.os.Handler;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class QueueItemIdsCallback implements ResultCallback {
    public final MediaQueue queue;

    public QueueItemIdsCallback(MediaQueue mediaQueue) {
        this.queue = mediaQueue;
    }

    @Override
    public final void onResult(Result result) {
        CastSession.SessionStatusResult sessionStatusResult = (CastSession.SessionStatusResult) result;
        MediaQueue mediaQueue = this.queue;
        Status status = sessionStatusResult.getStatus();
        int statusCode = status.getStatusCode();
        // Status code 0 means success; any other code is only logged, and the cleanup below runs
        // either way.
        if (statusCode != 0) {
            mediaQueue.logger.warn(String.format("Error fetching queue item ids, statusCode=%s, statusMessage=%s", Integer.valueOf(statusCode), status.getStatusMessage()), new Object[0]);
        }
        mediaQueue.pendingLoad = null;
        if (!mediaQueue.pendingOps.isEmpty()) {
            Handler handler = mediaQueue.handler;
            QueueFetchTask queueFetchTask = mediaQueue.updateTask;
            // Removing the task before posting it leaves a single scheduled run. Repeated results
            // push that run later instead of stacking extra runs.
            handler.removeCallbacks(queueFetchTask);
            handler.postDelayed(queueFetchTask, 500L);
        }
    }
}
