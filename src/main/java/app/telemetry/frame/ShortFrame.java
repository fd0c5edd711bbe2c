package app.telemetry.frame;

/**
 * Short terminal setting record (written with command 0x334): a kind byte, a three-byte prefix
 * and a five-byte address. Layout: kind at 0, prefix at 1-3, address at 4-8; 9 bytes padded
 * to 12.
 */
public final class ShortFrame {
    public byte kind = 0;
    public final byte[] prefix = new byte[3];
    public final byte[] address = new byte[5];

    public final byte[] toBytes() {
        byte[] data = new byte[paddedSize()];
        data[0] = kind;
        System.arraycopy(prefix, 0, data, 1, prefix.length);
        System.arraycopy(address, 0, data, 1 + prefix.length, address.length);
        return data;
    }

    public final int paddedSize() {
        int size = 1 + prefix.length + address.length;
        return size % 4 == 0 ? size : size + (4 - size % 4);
    }
}
