package tlv;

/**
 * Hex text helpers of the BER-TLV code: NIBBLES gives the value of a hex digit character
 * (index = character), toHexString the upper-case text of bytes.
 */
public final class HexTable {
    public static final int[] NIBBLES = new int[128];
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    static {
        for (int i = 0; i < 10; i++) {
            NIBBLES['0' + i] = i;
        }
        for (int i = 0; i < 6; i++) {
            NIBBLES['A' + i] = 10 + i;
            NIBBLES['a' + i] = 10 + i;
        }
    }

    /** The first length bytes as hex text, e.g. {0x9F, 0x26} gives "9F26". */
    public static String toHexString(int length, byte[] bytes) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            sb.append(DIGITS[(bytes[i] >> 4) & 15]).append(DIGITS[bytes[i] & 15]);
        }
        return sb.toString();
    }
}
