package packet;

/** A long packet: header, type, command, flag and payload length bytes, then the payload. */
public final class LongPacket {
    public byte header;
    public byte type;
    public byte command;
    public byte flag;
    public byte length;
    public byte[] payload;
}
