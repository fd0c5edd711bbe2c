/*
 * Runs one blocking connect attempt for a fixed address and timeout, meant to be started on its
 * own thread. It reports the outcome through the manager's listener. After connectDevice returns,
 * success is judged only by the socket's connected flag. On success the device's name and address
 * are stored on the manager before state 1 is sent, otherwise state 0 is sent.
 */
package bluetooth2;

import android.content.Context;
import android.util.Log;

import bluetooth.BlueSocket;
import bluetooth.ConnectThread;
import com.anfu.pos.library.model.BlueDeviceInfo;

import java.text.SimpleDateFormat;

public final class ConnectTask implements Runnable {
    public final BlueManager manager;
    public final String address;
    public final long timeout;

    @Override
    public final void run() {
        String adderss = this.address;
        BlueManager blueManager = this.manager;

        // Any exception, including an unset contextRef, is printed and reported as connect
        // state 0.
        try {
            SimpleDateFormat l = BlueManager.dateFormat;

            ConnectThread conn = blueManager.connection;

            Context uiComp = BlueManager.contextRef.get();
            conn.connectDevice(timeout, adderss);

            ConnectThread state = blueManager.connection;
            // The assignment copies the socket's flag into the connection's flag and tests it in
            // one step, so both flags agree afterwards.
            if (state.connected = state.socket.connected) {
                Log.d("BlueManager", "connect success:" + adderss);
                BlueSocket socket = blueManager.connection.socket;
                boolean connected = socket.connected;
                BlueDeviceInfo deviceInfo = null;
                if (connected) {
                    deviceInfo = new BlueDeviceInfo(connected ? socket.device.getName() : null, blueManager.connection.socket.connected ? blueManager.connection.socket.device.getAddress() : null, null);
                }

                // This is set before the callback, and the receiver's disconnect handling reports
                // state 2 only while it is non-null.
                blueManager.connectedDevice = deviceInfo;
                blueManager.listener.onConnectStateChanged(1);
            } else {
                Log.d("BlueManager", "connect failed:" + adderss);
                blueManager.listener.onConnectStateChanged(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            blueManager.listener.onConnectStateChanged(0);
        }
    }

    public ConnectTask(BlueManager blueManager, String address, long timeout) {
        this.manager = blueManager;
        this.address = address;
        this.timeout = timeout;
    }
}
