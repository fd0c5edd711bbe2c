/*
 * Runnable that opens a connection through the manager's shared ConnectThread. It then copies the
 * socket's connected flag into that thread and, on success, records the peer as
 * manager.deviceHandle before reporting state 1. DeviceReceiver later relies on deviceHandle being
 * non-null to report a disconnect.
 */
package bluetooth3;

import android.content.Context;
import android.util.Log;

import app.bluetooth.BlueSocket;
import app.bluetooth.ConnectThread;

import com.mantra.pos.library.model.BluetoothDeviceInfo;

import java.text.SimpleDateFormat;

/**
 * Connects to one address and reports the result through manager.dataHandler. Any exception is
 * printed and reported as connection state 0.
 */
public final class ConnectTask implements Runnable {
    public ConnectTask(BlueManager manager, String address, long timestamp) {
        this.manager = manager;
        this.address = address;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {

        String address = this.address;
        BlueManager manager = this.manager;

        try {
            SimpleDateFormat dateFormat = BlueManager.dateFormat;
            ConnectThread device = manager.device;
            Context context = BlueManager.contextRef.get();
            device.connectDevice(timestamp, address);
            ConnectThread device2 = manager.device;
            // The result is read from the socket only after connectDevice returns, so a socket
            // whose connected flag is false yields state 0 without any exception.
            boolean connected = device2.blueSocket.connected;
            device2.connected = connected;
            if (connected) {
                Log.d("BlueManager", "connect success:" + address);
                ConnectThread device3 = manager.device;
                BlueSocket socket = device3.blueSocket;
                boolean connected2 = socket.connected;
                BlueSocket socket2;
                // Name and address both come from the socket's BluetoothDevice; if the socket is
                // not connected, deviceHandle is set to null rather than left at its previous
                // value.
                manager.deviceHandle = connected2 ? new BluetoothDeviceInfo(connected2 ? socket.device.getName() : null, (socket2 = device3.blueSocket).connected ? socket2.device.getAddress() : null, null) : null;
                manager.dataHandler.onConnectionStateChanged(1);
            } else {
                Log.d("BlueManager", "connect failed:" + address);
                manager.dataHandler.onConnectionStateChanged(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            manager.dataHandler.onConnectionStateChanged(0);
        }
    }

    public final BlueManager manager;
    public final String address;
    public final long timestamp;
}
