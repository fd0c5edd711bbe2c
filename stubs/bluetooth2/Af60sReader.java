package bluetooth2;

import android.app.ActivityThread;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.util.ByteUtils;

/**
 * Stand-in for the Fino AF60S card reader (a Bluetooth serial device), as the swipe ring's
 * bluetooth2 link talks to it. It reads the ring's frames off the link ("AF", two-byte length, 2F,
 * command, sequence, TLV data, 03, XOR) and answers each in the same format with status "00":
 * F1 01 gives its device info (serial, KSN, firmware version), E1 EB takes a firmware image (01=00
 * start with the size, 01=01 a block at an offset, 01=02 the SHA-256 of the whole image, which must
 * match what came, else status "01"). A checked image is installed and the reader restarts on it: it
 * reports the version the image starts with ("AF60S_V1.0.6 ...") and drops its link, which the phone
 * announces with ACL_DISCONNECTED.
 */
public final class Af60sReader {

    public static final String NAME = "AF60S-STANDIN";
    public static final String ADDRESS = "00:11:22:33:44:66";
    static final String SERIAL = "AF60S0001234";
    static final String KSN = "FFFF9876543210E00001";

    private static final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private static volatile String version = "AF60S_V1.0.5";
    private static byte[] image = new byte[0];
    private static byte[] installed;

    private Af60sReader() {
    }

    /** The firmware version the reader runs. */
    public static void setVersion(String firmwareVersion) {
        version = firmwareVersion;
        installed = null;
    }

    /** The last image the reader checked and installed, or null. */
    public static byte[] installed() {
        return installed;
    }

    /** Reads what the phone has written so far and answers each whole frame. */
    public static synchronized void serve(InputStream fromPhone, OutputStream toPhone) throws Exception {
        while (fromPhone.available() > 0) {
            int b = fromPhone.read();
            if (pending.size() == 0 && b != 'A') {
                continue;
            }
            pending.write(b);
            byte[] f = pending.toByteArray();
            if (f.length >= 4 && f.length == ((f[2] & 255) << 8 | (f[3] & 255)) + 6) {
                pending.reset();
                byte[] before = installed;
                toPhone.write(answer(f));
                toPhone.flush();
                if (installed != before) {
                    version = new String(installed, StandardCharsets.US_ASCII).split(" ", 2)[0];
                    fromPhone.close();
                    ActivityThread.currentApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                            .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)));
                    return;
                }
            }
        }
    }

    static byte[] answer(byte[] f) {
        char id1 = (char) (f[5] & 255);
        char id2 = (char) (f[6] & 255);
        byte[] body = new byte[f.length - 10];
        System.arraycopy(f, 8, body, 0, body.length);
        java.util.Map<String, String> req = ByteUtils.parseTlv(ByteUtils.bytesToHex(body));
        String status = "00";
        String data = "";
        if (id1 == 0xF1 && id2 == 0x01) {
            data = tlv("01", hex(SERIAL)) + tlv("02", "01") + tlv("06", hex(KSN)) + tlv("08", "01") + tlv("0C", hex(version));
        } else if (id1 == 0xE1 && id2 == 0xEB && req != null) {
            String step = req.get("01");
            if ("00".equals(step)) {
                image = new byte[Integer.parseInt(req.get("02"), 16)];
            } else if ("01".equals(step)) {
                byte[] block = ByteUtils.hexToBytes(req.get("03"));
                int offset = Integer.parseInt(req.get("02"), 16);
                if (offset + block.length > image.length) {
                    status = "01";
                } else {
                    System.arraycopy(block, 0, image, offset, block.length);
                }
            } else if ("02".equals(step)) {
                try {
                    byte[] hash = MessageDigest.getInstance("SHA-256").digest(image);
                    if (ByteUtils.bytesToHex(hash).equalsIgnoreCase(req.get("02"))) {
                        installed = image;
                    } else {
                        status = "01";
                    }
                } catch (java.security.NoSuchAlgorithmException e) {
                    status = "01";
                }
            }
        }
        byte[] out = ByteUtils.hexToBytes(ByteUtils.bytesToHex(status.getBytes(StandardCharsets.US_ASCII)) + data);
        return protocol.DateUtils.buildFrame(id1, id2, (char) (f[7] & 255), out);
    }

    private static String hex(String text) {
        return ByteUtils.bytesToHex(text.getBytes(StandardCharsets.US_ASCII));
    }

    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }
}
