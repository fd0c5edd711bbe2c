package protocol;

/**
 * Builds a command frame of garteto's Bluetooth card reader (BankDetailsFragment): 'A', 'F', the
 * two-byte big-endian length of the data, the data (0x2F, command id1, id2, sequence, body), ETX
 * (3) and the XOR of the length and data bytes, as BankDetailsFragment.sendAndReceive checks the
 * replies.
 */
public final class DateUtils {
    public static byte[] buildFrame(char id1, char id2, char sequence, byte[] body) {
        int bodyLen = body == null ? 0 : body.length;
        int len = bodyLen + 4;
        byte[] frame = new byte[len + 6];
        frame[0] = 'A';
        frame[1] = 'F';
        frame[2] = (byte) (len >> 8);
        frame[3] = (byte) len;
        frame[4] = 0x2F;
        frame[5] = (byte) id1;
        frame[6] = (byte) id2;
        frame[7] = (byte) sequence;
        if (bodyLen > 0) {
            System.arraycopy(body, 0, frame, 8, bodyLen);
        }
        frame[len + 4] = 3;
        byte lrc = 0;
        for (int i = 2; i < len + 4; i++) {
            lrc ^= frame[i];
        }
        frame[len + 5] = lrc;
        return frame;
    }
}
