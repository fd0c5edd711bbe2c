/*
 * Records a Bluetooth address and timeout on the controller's BlueManager, then either asks the
 * device to bond or connects to it, depending on its current bond state.
 */
package app.swipe;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import bluetooth3.BlueManager;

import java.lang.reflect.Method;

public final class BondTask implements Runnable {

    public final CafSwipeController controller;
    public final int mode;
    public final String address;
    public final long timeout;


    public BondTask(CafSwipeController controller, String address, long timeout) {
        this.controller = controller;
        this.mode = 0;
        this.address = address;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        BlueManager blueManager = this.controller.blueManager;
        // The timeout is multiplied by 1000, so 30 becomes 30000, and that product is both stored
        // in lastTime and passed to connect.
        long timeoutMillis = timeout * 1000L;
        // Both fields are set before the bond-state check, so the manager holds this address and
        // timeout even on the bonding path, where connect is not called here.
        blueManager.deviceAddress = address;
        blueManager.lastTime = timeoutMillis;
        switch (mode) {
            case 0:
                BluetoothDevice remoteDevice = blueManager.m_bta.getRemoteDevice(address);
                try {
                    if (remoteDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                        // createBond is not public API, so it is invoked through reflection
                        Method method = BluetoothDevice.class.getMethod("createBond");
                        Log.i("BlueManager", "\u5f00\u59cb\u914d\u5bf9");
                        method.invoke(remoteDevice);
                    } else if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        blueManager.connect(address, timeoutMillis);
                        Log.i("BlueManager", "\u8bbe\u5907\u5df2\u914d\u5bf9");
                    }
                } catch (Exception e) {
                    // Failures from the reflective lookup, the bond request or connect are only
                    // printed here, so run returns normally.
                    e.printStackTrace();
                }
                break;
            case 1:
                blueManager.connect(address, timeoutMillis);
                break;
            default:
                break;

        }
    }
}
