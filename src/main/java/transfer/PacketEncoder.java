/*
 * Serializes two packet shapes into byte arrays through a 1024-byte little-endian buffer, then
 * trims the result to the bytes written. More than 1024 bytes in total makes a put throw
 * BufferOverflowException.
 */
package transfer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import packet.LongPacket;
import packet.ShortPacket;

public final class PacketEncoder {
    public static byte[] encodeShortPacket(ShortPacket data) {
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        ((Buffer) buffer).clear();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(data.type);
        int len = data.payload.length;
        // The payload length is written as a single byte just before the payload; e.g. a 3-byte
        // payload is preceded by the byte 3.
        buffer.put((byte) len);
        buffer.put(data.payload, 0, len);
        ((Buffer) buffer).flip();
        // After flip, the limit equals the number of bytes written, so the array holds exactly the
        // encoded packet.
        byte[] encoded = new byte[buffer.limit()];
        buffer.get(encoded);
        return encoded;
    }

    public static byte[] encodeLongPacket(LongPacket data) {
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        ((Buffer) buffer).clear();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(data.header);
        buffer.put(data.type);
        buffer.put(data.command);
        buffer.put(data.flag);
        buffer.put(data.length);
        // data.length decides how many payload bytes are copied, so the payload needs at least
        // that many, or put throws IndexOutOfBoundsException.
        buffer.put(data.payload, 0, data.length);
        ((Buffer) buffer).flip();
        byte[] encoded = new byte[buffer.limit()];
        buffer.get(encoded);
        return encoded;
    }
}
