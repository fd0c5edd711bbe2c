/*
 * Holds one Bluetooth RFCOMM link's streams and the receive state it shares with its
 * ReceiveThread. sendData clears that state and writes a command. The receiver fills buffer and
 * publishes each finished frame by setting dataSite to its length, and waitLock's two polling
 * flags keep publishing and reading apart. closeConn closes the input stream, output stream and
 * socket in that order and marks the link down, which the receive loop and the connect watchdog
 * both check.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import helpers.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

public final class BlueSocket {
    public BluetoothDevice device;
    public InputStream inputStream = null;
    public OutputStream outputStream = null;
    public BluetoothSocket socket = null;
    public String macAddress;
    public int commandCode;
    public long sendTime;
    public boolean error;
    /**
     * Bytes gathered for the frame being received; reset to zero once a frame is published.
     */
    public int receivedLength;
    public int frameLength;
    public static final int sdkVersion;
    /**
     * Length of the last complete frame in buffer. While it is nonzero the receiver drops incoming
     * reads, and sendData sets it back to zero.
     */
    public int dataSite = 0;
    public boolean connected = false;
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    public boolean receiving = false;
    public boolean readerLocked = false;
    public boolean writerLocked = false;
    public final ReceiveThread receiver = new ReceiveThread(this);
    public boolean dataPending = false;
    public long connectTime = 0L;
    /**
     * Static, so a size grown by one socket's receiver applies to every instance until sendData
     * resets it to 3072.
     */
    public static int bufferSize = 3072;
    public byte[] buffer = new byte[bufferSize];
    public boolean frameComplete;

    static {
        Executors.newCachedThreadPool();
        // Read once at class load; ConnectThread uses it to choose between insecure and secure
        // RFCOMM sockets.
        sdkVersion = Build.VERSION.SDK_INT;
    }

    public BlueSocket(String macAddress) {
        this.frameComplete = false;
        this.error = false;
        this.receivedLength = 0;
        this.frameLength = 0;
        this.commandCode = 0;
        this.sendTime = 0L;
        Log.d("BlueSocket", "BlueSocket::");
        this.macAddress = macAddress;
    }

    public BlueSocket() {
        this.sendTime = 0L;
        this.frameComplete = false;
        this.error = false;
        this.receivedLength = 0;
        this.frameLength = 0;
    }

    // Lock type 1 takes the reader lock, type 3 the writer lock; each waits for the other side to release.
    public void waitLock(byte lockType) {
        // Any other lockType returns at once without taking a lock. A flag that is taken stays set
        // until its holder clears it, as ReceiveThread does with writerLocked right after
        // publishing a frame.
        if (1 == lockType) {
            while (this.writerLocked) {
                SystemClock.sleep(2L);
            }
            this.readerLocked = true;
        } else if (3 == lockType) {
            while (this.readerLocked) {
                SystemClock.sleep(2L);
            }
            this.writerLocked = true;
        }
    }

    /**
     * Returns buffer.length on success, -2 when not connected, or -3 after an IOException, which
     * also closes the link. The parameter buffer is the outgoing bytes and hides the receive
     * buffer field.
     */
    public final int sendData(int cmd, byte[] buffer) {
        if (this.connected) {
            try {
                // Clearing dataSite and the counters and allocating a fresh 3072-byte receive
                // buffer lets the receiver take the reply to this command from an empty state.
                this.dataSite = 0;
                this.receivedLength = 0;
                this.frameLength = 0;
                bufferSize = 3072;
                this.buffer = new byte[bufferSize];
                this.commandCode = cmd;
                this.sendTime = System.currentTimeMillis();
                StringBuilder ss = new StringBuilder();
                ss.append("sendTime.in.SendData::");
                ss.append(this.sendTime);
                Log.d("BlueSocket", ss.toString());
                this.dataPending = false;
                this.frameComplete = false;
                SystemClock.sleep(100L);
                this.outputStream.flush();
                this.outputStream.write(buffer);
                this.outputStream.flush();
                return buffer.length;
            } catch (IOException io) {
                Log.d("BlueSocket", "SendData IOException e::closeConn");
                closeConn();
                return -3;
            }
        }
        return -2;
    }

    public final void closeConn() {
        Log.d("BlueSocket", "closeConn");
        DebugLog.appendAndLog(new StringBuilder("Bluetooth Connect State \uff1a\t\t"), this.connected, "BlueSocket");
        // Does nothing when not connected; commandCode and sendTime are cleared only on this path.
        if (this.connected) {
            this.commandCode = 0;
            this.sendTime = 0;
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
                Log.d("BlueSocket", "**************Bluetooth Connect IOException**************");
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
