package packet;

/** A short packet: its type byte and payload (PacketEncoder writes the length between them). */
public final class ShortPacket {
    public byte type;
    public byte[] payload;
}
