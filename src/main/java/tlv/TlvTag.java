package tlv;

import java.util.Arrays;

/**
 * A BER-TLV tag as its bytes, e.g. new TlvTag(0x9F26) is {0x9F, 0x26}. Bit 0x20 of the first
 * byte marks a constructed tag.
 */
public final class TlvTag {
    public final byte[] bytes;

    public TlvTag(int value) {
        int length = 1;
        while (length < 4 && (value >>> (8 * length)) != 0) {
            length++;
        }
        bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (value >>> (8 * (length - 1 - i)));
        }
    }

    public TlvTag(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean isConstructed() {
        return (bytes[0] & 0x20) != 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TlvTag && Arrays.equals(bytes, ((TlvTag) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return HexTable.toHexString(bytes.length, bytes);
    }
}
