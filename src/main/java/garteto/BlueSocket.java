/*
 * Holds one Bluetooth serial connection: its socket and streams, plus a receive buffer that
 * ReceiveThread fills, with the counters that track it. send resets those counters and writes a
 * request, so each send opens a fresh window for one reply packet. close shuts the streams and the
 * socket. The receive thread and readers of the buffer coordinate through the inputBusy and
 * outputBusy flags via syncBusy.
 */
package garteto;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

public final class BlueSocket {
    /**
     * Captured once when the class loads; BlueSocketManager uses it to choose the socket factory.
     */
    public static final int SDK_VERSION;

    static {
        Executors.newCachedThreadPool();
        SDK_VERSION = Build.VERSION.SDK_INT;
    }

    /**
     * Sized from the static maxBufferSize at construction. ReceiveThread grows it by 1024 bytes at
     * a time, and send replaces it with a new 3072-byte array.
     */
    public byte[] buffer = new byte[maxBufferSize];
    public int bufferPos = 0;
    public boolean connected = false;
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    public BluetoothDevice remoteDevice;
    public BluetoothSocket socket = null;
    public InputStream inputStream = null;
    public OutputStream outputStream = null;
    public boolean receiving = false;
    public boolean inputBusy = false;
    public boolean outputBusy = false;
    /**
     * Bound to this socket at construction. A Thread can be started only once, so each BlueSocket
     * runs one receive session, and a new connection needs a new BlueSocket.
     */
    public final ReceiveThread receiveThread = new ReceiveThread(this);
    public int receivedCount;
    public static int maxBufferSize = 3072;
    public long sendTime = 0;
    public int expectedLength;
    public int sendMode;
    public boolean packetReady = false;
    public boolean connectFailed = false;
    public boolean sendPending = false;
    public long connectStartTime = 0;
    public String macAddress;

    public BlueSocket(String mac) {
        this.receivedCount = 0;
        this.expectedLength = 0;
        this.sendMode = 0;
        this.sendTime = 0L;
        Log.d("BlueSocket", "BlueSocket::");
        this.macAddress = mac;
    }

    public BlueSocket() {
        this.sendTime = 0L;
        this.receivedCount = 0;
        this.expectedLength = 0;
    }

    /**
     * Returns Data.length on success, -2 when not connected, and -3 after an IOException, which
     * also closes the connection. Resetting bufferPos to 0 lets ReceiveThread store the next reply
     * at offset 0 of the new buffer, because it ignores incoming bytes while bufferPos is nonzero.
     * Writing waits 100 ms after that reset.
     */
    public final int send(int mode, byte[] Data) {
        if (this.connected) {
            try {
                this.bufferPos = 0;
                this.receivedCount = 0;
                this.expectedLength = 0;
                maxBufferSize = 3072;
                this.buffer = new byte[maxBufferSize];
                this.sendMode = mode;
                this.sendTime = System.currentTimeMillis();
                Log.d("BlueSocket", "sendTime.in.SendData::" + this.sendTime);
                this.sendPending = false;
                this.packetReady = false;
                SystemClock.sleep(100);
                this.outputStream.flush();
                this.outputStream.write(Data);
                this.outputStream.flush();
                return Data.length;
            } catch (IOException e) {
                Log.d("BlueSocket", "SendData IOException e::closeConn");
                this.close();
                return -3;
            }
        }
        return -2;
    }

    /**
     * Type 1 polls every 2 ms until outputBusy is clear, then claims inputBusy; type 3 does the
     * reverse. Other type values do nothing. The wait has no timeout, so a flag that is never
     * cleared blocks the caller.
     */
    public final void syncBusy(byte type) {
        if (1 == type) {
            for (; this.outputBusy; ) {
                SystemClock.sleep(2L);
            }
            this.inputBusy = true;
        } else if (3 == type) {
            for (; this.inputBusy; ) {
                SystemClock.sleep(2L);
            }
            this.outputBusy = true;
        }
    }

    /**
     * Does nothing unless connected. The streams close before the socket. If any close throws, the
     * remaining ones are skipped and all three references are nulled; on success the references
     * stay set.
     */
    public final void close() {
        Log.d("BlueSocket", "closeConn");
        if (this.connected) {
            this.sendMode = 0;
            this.sendTime = 0L;
            try {
                if (this.inputStream != null) {
                    this.inputStream.close();
                    Log.d("BlueSocket", "closeConn::this.misIn.close()");
                }
                if (this.outputStream != null) {
                    this.outputStream.close();
                }
                if (this.socket != null) {
                    this.socket.close();
                }
                this.connected = false;
            } catch (IOException e) {
                this.inputStream = null;
                this.outputStream = null;
                this.socket = null;
                this.connected = false;
            } finally {
                System.currentTimeMillis();
            }
        }
    }
}
