package app.system;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Removes the app's notifications, among them the persistent status bar notification that
 * PersistentNotification posts under id 1291.
 */
public final class NotificationController {
    public final NotificationManagerCompat manager;

    public NotificationController(Context context) {
        this.manager = NotificationManagerCompat.from(context);
    }

    /** Cancels every notification the app has posted. */
    public void clear() {
        manager.cancelAll();
    }
}
