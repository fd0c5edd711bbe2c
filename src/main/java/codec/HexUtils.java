/*
 * Converts between hex strings, byte arrays and little-endian integers. hexToBytes pads odd-length
 * input and parses each pair of digits, while bytesToInt and intToBytes both treat byte 0 as the
 * lowest byte, so they invert each other for four-byte arrays.
 */
package codec;

public final class HexUtils {
    public static final String leftTag = "left";
    public static final String rightTag = "right";

    static {
        System.getProperty("line.separator");
    }

    public static byte[] hexToBytes(String hex) {
        // The two tags differ, so the comparison is false and odd input gets a trailing 0; e.g.
        // "ABC" becomes "ABC0".
        if (hex.length() % 2 == 1) {
            if (rightTag.equalsIgnoreCase(leftTag)) {
                hex = "0" + hex;
            } else {
                hex = hex + "0";
            }
        }
        int b_len = hex.length();
        byte[] bytes = new byte[(b_len / 2)];
        // Work happens only at odd i, parsing characters i-1 and i; e.g. "FF" parses to 255, which
        // is above 127 and is stored as 255 - 256 = -1. Non-hex characters make parseInt throw
        // NumberFormatException.
        for (int i = 0; i < b_len; i++) {
            if (i % 2 == 1) {
                int n = Integer.parseInt(hex.substring(i - 1, i + 1), 16);
                if (n <= 127) {
                    bytes[i / 2] = (byte) n;
                } else {
                    bytes[i / 2] = (byte) (n - 256);
                }
            }
        }
        return bytes;
    }

    public static void bytesToHex(byte[] bytes) {
        int len = bytes.length;
        String hex = "";
        for (int i = 0; i < len; i++) {
            // Masking gives 0 to 255, and short results get a leading zero; e.g. -1 gives "FF" and
            // 10 gives "0A".
            String int_hex_string = Integer.toHexString(bytes[i] & 255);
            if (int_hex_string.length() == 1) {
                int_hex_string = '0' + int_hex_string;
            }
            hex = hex + int_hex_string.toUpperCase();
        }
    }

    public static int bytesToInt(byte[] bytes) {
        // Any length other than four returns 0 instead of throwing.
        if (bytes.length != 4) {
            return 0;
        }
        return (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24);
    }

    public static byte[] intToBytes(int res) {
        return new byte[]{(byte) (res & 255), (byte) ((res >> 8) & 255), (byte) ((res >> 16) & 255), (byte) (res >>> 24)};
    }

    public static byte[] longToBytes(long res) {
        // Only the low 32 bits are kept, in the same order as intToBytes; e.g. 0x100000001L gives
        // bytes 1, 0, 0, 0.
        return new byte[]{(byte) ((int) (255 & res)), (byte) ((int) ((res >> 8) & 255)), (byte) ((int) ((res >> 16) & 255)), (byte) ((int) (255 & (res >> 24)))};
    }
}
