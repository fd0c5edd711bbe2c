/*
 * Handler tied to a manager that acts only on message code 1, and only by logging. Any other code
 * is ignored, and the stored manager is never used.
 */
package bluetooth2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class TimeoutHandler extends Handler {
    public final BlueManager manager;

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            Log.d("BlueManager", "TIME_OUT_STOP_BTH_DISCOVERY");
            // stopping discovery is only logged
            Log.d("BlueManager", "stopDiscovery...");
        }
    }

    public TimeoutHandler(BlueManager blueManager) {
        this.manager = blueManager;
    }
}
