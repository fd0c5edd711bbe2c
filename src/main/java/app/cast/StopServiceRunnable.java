/*
 * Runnable that stops a MediaNotificationService for one start id when it runs, so the stop can be
 * posted for later.
 */
package app.cast;

import com.google.android.gms.cast.framework.media.MediaNotificationService;

public final class StopServiceRunnable implements Runnable {
    public final int startId;
    public final MediaNotificationService service;

    public StopServiceRunnable(MediaNotificationService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    public final void run() {
        // stopSelf(startId) stops the service only if startId is still its most recent start; a
        // newer start keeps it running.
        service.stopSelf(startId);
    }
}
