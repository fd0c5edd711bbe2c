package tlv;

import java.io.ByteArrayOutputStream;

/**
 * Builds BER-TLV data: each add appends tag, length and value.
 */
public final class TlvWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public TlvWriter add(TlvTag tag, byte[] value) {
        out.write(tag.bytes, 0, tag.bytes.length);
        int length = value.length;
        if (length < 0x80) {
            out.write(length);
        } else if (length < 0x100) {
            out.write(0x81);
            out.write(length);
        } else {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length & 255);
        }
        out.write(value, 0, length);
        return this;
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }
}
