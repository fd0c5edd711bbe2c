/*
 * Collects the parts of an outgoing message in order as separate byte arrays; each goes through
 * addPart, which drops null. Variable-length data and strings get a two-byte length prefix, while
 * single bytes and shorts are added raw.
 */
package garteto;

import java.util.ArrayList;

public final class PacketBuilder extends Object {
    public static int sequenceNo = -1;
    public final ArrayList<byte[]> parts;
    public final int channel;

    public PacketBuilder(int channel) {
        this.parts = new ArrayList<>();
        this.channel = channel;
    }

    public final void addFrame(byte[] data, int length) {
        byte[] frame = new byte[length + 2];
        // The prefix is the length as four decimal digits packed two per byte, so length 37 gives
        // 0x00 0x37; data shorter than length leaves trailing zero bytes.
        HexUtils.copyBytes(0, 0, 2, frame, HexUtils.intToBytes4(length));
        HexUtils.copyBytes(2, 0, length, frame, data);
        this.addPart(frame);
    }

    public final void addString(String str) {
        byte[] frame;
        byte[] stringBytes = HexUtils.getGbkBytes(str);
        // A null from getGbkBytes, as for an empty string, still produces a frame whose length
        // prefix is zero.
        if (stringBytes != null) {
            frame = new byte[stringBytes.length + 2];
            HexUtils.copyBytes(0, 0, 2, frame, HexUtils.intToBytes4(stringBytes.length));
            HexUtils.copyBytes(2, 0, stringBytes.length, frame, stringBytes);
        } else {
            frame = new byte[2];
            HexUtils.copyBytes(0, 0, 2, frame, HexUtils.intToBytes4(0));
        }
        this.addPart(frame);
    }

    public final void addByte(byte value) {
        this.addPart(new byte[]{value});
    }

    public final void addShort(short value) {
        byte[] shortBytes = new byte[2];
        // Big-endian order: 0x1234 is added as 0x12 and then 0x34.
        shortBytes[0] = (byte) ((value >> 8) & 255);
        shortBytes[1] = (byte) (value & 255);
        this.addPart(shortBytes);
    }

    public final void addPart(byte[] bArr) {
        if (bArr != null) {
            this.parts.add(bArr);
        }
    }
}
