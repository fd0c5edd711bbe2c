/*
 * Handler that acts only on messages whose what is 1, by writing two debug log lines; every other
 * message passes with no effect.
 */
package bluetooth3;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class TimeoutHandler extends Handler {
    public TimeoutHandler(BlueManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            Log.d("BlueManager", "TIME_OUT_STOP_BTH_DISCOVERY");
            Log.d("BlueManager", "stopDiscovery...");
        }
    }

    public final BlueManager manager;
}
