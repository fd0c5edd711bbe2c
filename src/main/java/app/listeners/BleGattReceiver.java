/*
 * Listens for four GATT event broadcasts and writes one error-level log line, tagged BleDevice,
 * for whichever action matches. Any other action is ignored, and no other work happens.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class BleGattReceiver extends BroadcastReceiver {
    public static final int NO_STATE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // equals is called on the constant rather than on the action, so a null action falls
        // through every branch instead of throwing.
        final String action = intent.getAction();
        if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
            Log.e("BleDevice", "ACTION_GATT_CONNECTED");
        } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
            Log.e("BleDevice", "ACTION_GATT_DISCONNECTED");
        } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            Log.e("BleDevice", "ACTION_GATT_SERVICES_DISCOVERED");
        } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
            Log.e("BleDevice", "ACTION_DATA_AVAILABLE");
        }
    }
}
