/*
 * Prepares the controller's BlueManager with an address and timeout, then starts Bluetooth pairing
 * with the remote device, or connects to it if it is already bonded. A run that starts a new
 * pairing returns without connecting.
 */
package app.swipe2;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import bluetooth2.BlueManager;

import java.lang.reflect.Method;

public final class BondDeviceTask implements Runnable {
    public final SwipeController controller;
    public final int connectionMode;
    public final String bluetoothAddress;
    public final long timeoutSeconds;

    /**
     * The timeout is given in seconds, and connectionMode is always set to 0 here.
     */
    public BondDeviceTask(SwipeController swipeController, String str, long j) {
        this.controller = swipeController;
        this.connectionMode = 0;
        this.bluetoothAddress = str;
        this.timeoutSeconds = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BlueManager blueManager = this.controller.blueManager;
        // Seconds become milliseconds, so 15 becomes 15000.
        long timeoutMillis = this.timeoutSeconds * 1000L;
        String address = this.bluetoothAddress;
        // Both values are stored on the manager before branching, so every path leaves them set.
        blueManager.address = address;
        blueManager.timeout = timeoutMillis;
        int mode = this.connectionMode;
        if (mode != 0) {
            if (mode == 1) {
                blueManager.connectAsync(address, timeoutMillis);
            }
            return;
        }
        BluetoothDevice remoteDevice = blueManager.adapter.getRemoteDevice(address);
        try {
            // 10: not bonded yet, start pairing through the hidden createBond method
            if (remoteDevice.getBondState() == 10) {
                // createBond is looked up by reflection. A missing method, or a failure inside it,
                // is caught and printed below. Any bond state other than 10 or 12 does nothing.
                Method method = BluetoothDevice.class.getMethod("createBond", new Class[0]);
                Log.i("BlueManager", "开始配对");
                method.invoke(remoteDevice);
                return;
            }
            // 12: already bonded, connect directly
            if (remoteDevice.getBondState() == 12) {
                blueManager.connectAsync(address, timeoutMillis);
                Log.i("BlueManager", "设备已配对");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
