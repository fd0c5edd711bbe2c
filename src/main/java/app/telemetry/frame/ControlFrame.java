package app.telemetry.frame;

/**
 * The card terminal's reader control record (read with command 0x120, written back with 0x121):
 * flags, the card kinds to detect, and the rest of the record kept as read. Layout: flags at 0,
 * kind at 1, then the 18 bytes read; 20 bytes, a multiple of 4.
 */
public final class ControlFrame {
    public byte flags = 0;
    public byte kind = 0;
    public final byte[] rest = new byte[18];

    /** Takes the fields from a reply; data must hold at least 20 bytes. */
    public final void parseFrom(byte[] data) {
        flags = data[0];
        kind = data[1];
        System.arraycopy(data, 2, rest, 0, rest.length);
    }

    public final byte[] toBytes() {
        byte[] data = new byte[paddedSize()];
        data[0] = flags;
        data[1] = kind;
        System.arraycopy(rest, 0, data, 2, rest.length);
        return data;
    }

    public final int paddedSize() {
        int size = 2 + rest.length;
        return size % 4 == 0 ? size : size + (4 - size % 4);
    }
}
