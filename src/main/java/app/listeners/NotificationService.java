package app.listeners;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started once by ParentActivity at startup with no extras. Nothing in the app binds to it or
 * sends it work (push messages arrive through Firebase), so it stops itself at once and is not
 * restarted.
 */
public class NotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
