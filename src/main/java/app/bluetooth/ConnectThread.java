/*
 * Opens an RFCOMM serial connection to a device given by MAC address, on the calling thread. Any
 * earlier link is closed, and a new BlueSocket is built. A watchdog thread aborts the connect if
 * it takes longer than outTime. On success the socket's streams are stored, connected is set and
 * the BlueSocket's receiver thread is started. The outcome is left in the connected field.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public final class ConnectThread extends Thread {
    public BlueSocket blueSocket ;
    public boolean connected = false;

    public ConnectThread() {
        blueSocket = new BlueSocket();
    }

    /**
     * Blocks until the connection succeeds, fails or is aborted by the timeout; outTime is in
     * milliseconds.
     */
    public final void connectDevice(long outTime,String macAddress){
        this.connected = this.blueSocket.connected;
        Log.d("ConnectDevice","******connectDevice ---isConnecion:****" + this.connected);

        if (this.connected) {
            this.blueSocket.closeConn();
        }
        // A fresh BlueSocket is needed each time because its ReceiveThread is a Thread, and a
        // Thread can be started only once.
        BlueSocket blueSocket = new BlueSocket(macAddress);
        this.blueSocket = blueSocket;
        BluetoothAdapter adapter = blueSocket.adapter;
        boolean result;
        if (adapter.isEnabled()) {
            if (blueSocket.connected) {
                Log.d("BlueSocket", "createConn::closeConn");
                blueSocket.closeConn();
            }
            Log.d("BlueSocket", "outTime::" + outTime);
            String mac = blueSocket.macAddress;
            Log.d("BlueSocket", "MAC::" + mac);
            blueSocket.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
            // serial port profile
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
            try {
                result = true;
                Log.d("BlueSocket", "start outTimetask...");
                blueSocket.connectStartTime = System.currentTimeMillis();
                // closes the socket when no connection was made in time, which aborts connect()
                new Thread(() -> {
                    // Polls every 100 ms. With outTime 5000, for example, it gives up after about
                    // 5 s, and closing the socket makes the blocked connect() throw, which ends in
                    // the catch below.
                    while (!blueSocket.connected && !blueSocket.connectFailed
                            && System.currentTimeMillis() - blueSocket.connectStartTime < outTime) {
                        SystemClock.sleep(100L);
                    }
                    if (!blueSocket.connected && !blueSocket.connectFailed && blueSocket.socket != null) {
                        try {
                            blueSocket.socket.close();
                        } catch (IOException e) {
                            Log.e("BlueSocket", "outTimetask close IOException e::" + e);
                        }
                    }
                }).start();
                int sdkVersion = BlueSocket.sdkVersion;
                Log.d("BlueSocket", "SDK_VER::" + sdkVersion);
                // An ongoing discovery scan slows down an RFCOMM connect, so it is stopped first.
                adapter.cancelDiscovery();
                // From API level 10 on, an insecure socket is used, which connects without an
                // authenticated link key.
                blueSocket.socket = sdkVersion >= 10
                        ? blueSocket.device.createInsecureRfcommSocketToServiceRecord(uuid)
                        : blueSocket.device.createRfcommSocketToServiceRecord(uuid);
                Log.d("BlueSocket", "mbsSocket.connect()...");
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                blueSocket.socket.connect();
                Log.d("BlueSocket", "mbsSocket.connect()...End");
                blueSocket.outputStream = blueSocket.socket.getOutputStream();
                blueSocket.inputStream = blueSocket.socket.getInputStream();
                // Set before the receiver starts, because ReceiveThread loops only while this is
                // true; it also ends the watchdog loop.
                blueSocket.connected = true;
                System.currentTimeMillis();
                blueSocket.receiver.start();
                blueSocket.outputStream.flush();
                SystemClock.sleep(200L);
            } catch (IOException e) {
                Log.e("BlueSocket", "createConn IOException e::closeConn::" + e);
                // closeConn acts only when connected, which is still false after a failed
                // connect(), so the socket is closed explicitly below.
                blueSocket.closeConn();
                if (blueSocket.socket != null) {
                    try {
                        blueSocket.socket.close();
                    } catch (IOException ce) {
                        Log.e("BlueSocket", "createConn close IOException e::" + ce);
                    }
                }
                // Also ends the watchdog loop.
                blueSocket.connectFailed = true;
                result = false;
            }
        } else {
            result = false;
        }
        this.connected = result;
    }
}
