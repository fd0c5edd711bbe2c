package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import codec.HexUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The serial (RFCOMM) link to the card terminal used by CommonUtils.exchangeFrame. One socket is
 * shared by all exchanges; a failed exchange closes it and the next one connects again.
 */
public final class BluetoothLink {
    public static final UUID serviceUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static BluetoothSocket socket;
    public static InputStream inputStream;
    public static OutputStream outputStream;

    // Longest wait for a reply; the terminal answers after the card is presented.
    public static final long READ_TIMEOUT = 60000L;

    public BluetoothAdapter adapter;

    /**
     * Reads one frame (STX, two-byte big-endian length, that many bytes less one, ETX) into
     * response and its total size into lengthBytes (little-endian). 0 when a whole frame came,
     * 255 on a read error, 254 on timeout or a frame too large for response.
     */
    public static int read(byte[] response, byte[] lengthBytes) {
        int count = 0;
        int total = -1;
        long start = System.currentTimeMillis();
        try {
            while (total < 0 || count < total) {
                if (System.currentTimeMillis() - start > READ_TIMEOUT) {
                    return 254;
                }
                if (inputStream.available() <= 0) {
                    Thread.sleep(10);
                    continue;
                }
                int b = inputStream.read();
                if (b < 0) {
                    return 255;
                }
                // Anything before the start byte is dropped.
                if (count == 0 && b != 2) {
                    continue;
                }
                if (count >= response.length) {
                    return 254;
                }
                response[count++] = (byte) b;
                if (count == 3) {
                    total = ((response[1] & 255) << 8 | (response[2] & 255)) + 4;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 255;
        }
        System.arraycopy(HexUtils.intToBytes(count), 0, lengthBytes, 0, 4);
        return 0;
    }

    /** Closes the streams and the socket; the next exchange connects again. */
    public static void disconnect() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
        }
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Exception e) {
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
        }
        inputStream = null;
        outputStream = null;
        socket = null;
    }
}
