/*
 * Opens an RFCOMM connection to a device by MAC address and replaces any socket held before.
 * connectDevice closes the old socket, creates a fresh BlueSocket and starts the connect watchdog,
 * then blocks in connect(). On success it opens the streams and starts that socket's receive
 * thread; connected is true only when every step succeeded.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.util.Log;

import helpers.DebugLog;

import java.io.IOException;
import java.util.UUID;

import text.TextHelper;

public final class ConnectThread extends Thread {
    public boolean connected = false;
    public BlueSocket socket = new BlueSocket();

    public final void connectDevice(long ms, String macAddress) {
        this.connected = this.socket.connected;
        DebugLog.appendAndLog(TextHelper.newBuilder("******connectDevice ---isConnecion:****"), this.connected, "ConnectDevice");
        if (this.connected) {
            this.socket.closeConn();
        }
        // A new BlueSocket per attempt also brings a new ReceiveThread, since a Thread can be
        // started only once.
        BlueSocket connThread = new BlueSocket(macAddress);
        this.socket = connThread;
        BluetoothAdapter adapter = connThread.adapter;
        boolean enabled = adapter.isEnabled();
        boolean success = false;
        // With Bluetooth off nothing is attempted and connected ends false.
        if (enabled) {
            if (connThread.connected) {
                Log.d("BlueSocket", "createConn::closeConn");
                connThread.closeConn();
            }
            Log.d("BlueSocket", "outTime::" + ms);
            String mac = connThread.macAddress;
            Log.d("BlueSocket", "MAC::" + mac);
            connThread.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
            // Serial Port Profile UUID
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
            try {
                Log.d("BlueSocket", "start outTimetask...");
                // The watchdog measures ms from connectTime, so it is set first. If connect() is
                // still blocking when ms elapse, the watchdog closes the socket and control lands
                // in the catch below.
                connThread.connectTime = System.currentTimeMillis();
                new Thread(new BlueTask(0, ms, connThread)).start();
                int sdkVersion = BlueSocket.sdkVersion;
                Log.d("BlueSocket", "SDK_VER::" + sdkVersion);
                // An ongoing discovery scan slows connection attempts, so it is cancelled first.
                adapter.cancelDiscovery();
                // Insecure RFCOMM sockets need API level 10 or later; older devices use the secure
                // call.
                connThread.socket = sdkVersion >= 10 ? connThread.device.createInsecureRfcommSocketToServiceRecord(uuid)
                        : connThread.device.createRfcommSocketToServiceRecord(uuid);
                Log.d("BlueSocket", "mbsSocket.connect()...");
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                connThread.socket.connect();
                Log.d("BlueSocket", "mbsSocket.connect()...End");
                connThread.outputStream = connThread.socket.getOutputStream();
                connThread.inputStream = connThread.socket.getInputStream();
                // Setting connected ends the watchdog's loop, and the receive loop needs it set
                // before it starts.
                connThread.connected = true;
                System.currentTimeMillis();
                connThread.receiver.start();
                connThread.outputStream.flush();
                SystemClock.sleep(200L);
                success = true;
            } catch (IOException e) {
                Log.e("BlueSocket", "createConn IOException e::closeConn::" + e);
                connThread.closeConn();
                if (connThread.socket != null) {
                    try {
                        connThread.socket.close();
                    } catch (IOException ce) {
                        Log.e("BlueSocket", "createConn close IOException e::" + ce);
                    }
                }
                // error tells the watchdog to stop waiting without closing anything again.
                connThread.error = true;
            }
        }
        this.connected = success;
    }
}
