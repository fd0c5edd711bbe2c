package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The callers' name for androidx.localbroadcastmanager's LocalBroadcastManager: hands on to the
 * real class.
 */
public final class LocalBroadcastHelper {

    public final LocalBroadcastManager real;

    private LocalBroadcastHelper(LocalBroadcastManager real) {
        this.real = real;
    }

    public static LocalBroadcastHelper getInstance(Context context) {
        return new LocalBroadcastHelper(LocalBroadcastManager.getInstance(context));
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        real.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        real.unregisterReceiver(receiver);
    }
}
