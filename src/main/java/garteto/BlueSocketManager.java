/*
 * Opens an RFCOMM connection to a device by MAC address and places it in a new BlueSocket. connect
 * replaces the held socket, starts a timeout thread, connects, opens the streams and starts the
 * socket's ReceiveThread. connect returns nothing, so callers learn the outcome only from the
 * socket's connected and connectFailed flags.
 */
package garteto;

import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.measurement.internal.BlueSocketConnectTimeout;

import java.io.IOException;
import java.util.UUID;

public final class BlueSocketManager extends Thread {

    public BlueSocket socket = new BlueSocket();

    /**
     * The old connection is closed and replaced before the adapter check, so with Bluetooth off
     * the method returns leaving an unconnected socket with both flags false.
     */
    public final void connect(String macAdress, long connTimeout) {
        BlueSocket mbsSocket = this.socket;
        if (mbsSocket.connected) {
            mbsSocket.close();
        }
        this.socket = mbsSocket = new BlueSocket(macAdress);
        BluetoothAdapter mbA = mbsSocket.adapter;
        if (!mbA.isEnabled()) {
            return;
        }
        if (mbsSocket.connected) {
            Log.d("BlueSocket", "createConn::closeConn");
            mbsSocket.close();
        }
        Log.d("BlueSocket", "outTime::" + connTimeout);
        String MAC = mbsSocket.macAddress;
        Log.d("BlueSocket", "MAC::" + MAC);
        mbsSocket.remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);

        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        try {
            Log.d("BlueSocket", "start outTimetask...");
            mbsSocket.connectStartTime = System.currentTimeMillis();
            new Thread(new BlueSocketConnectTimeout(1, connTimeout, mbsSocket)).start();
            int sdkVersion = BlueSocket.SDK_VERSION;
            Log.d("BlueSocket", "SDK_VER::" + sdkVersion);

            // Discovery is cancelled first because an active scan slows connection setup. Insecure
            // sockets are used from API level 10, where that factory first appeared.
            mbA.cancelDiscovery();
            mbsSocket.socket = sdkVersion >= 10 ? mbsSocket.remoteDevice.createInsecureRfcommSocketToServiceRecord(uuid) : mbsSocket.remoteDevice.createRfcommSocketToServiceRecord(uuid);
            Log.d("BlueSocket", "mbsSocket.connect()...");
            mbsSocket.socket.connect();

            mbsSocket.outputStream = mbsSocket.socket.getOutputStream();
            mbsSocket.inputStream = mbsSocket.socket.getInputStream();

            mbsSocket.connected = true;
            System.currentTimeMillis();
            mbsSocket.receiveThread.start();
            mbsSocket.outputStream.flush();
            SystemClock.sleep(200L);

        } catch (IOException e) {
            // connected is still false here, so close() does nothing and the socket is closed
            // directly. connectFailed is the only lasting sign of the failure.
            Log.e("BlueSocket", "createConn IOException e::closeConn::" + e);
            mbsSocket.close();
            if (mbsSocket.socket != null) {
                try {
                    mbsSocket.socket.close();
                } catch (IOException ce) {
                    Log.e("BlueSocket", "createConn close IOException e::" + ce);
                }
            }
            mbsSocket.connectFailed = true;
        }
    }
}
