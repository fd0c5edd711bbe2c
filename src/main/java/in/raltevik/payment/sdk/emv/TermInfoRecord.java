package in.raltevik.payment.sdk.emv;

import java.io.ByteArrayOutputStream;

import codec.HexUtils;

/**
 * Contact EMV parameters of one application (AID) loaded into the card terminal: AID, application version, terminal action codes (denial, online, default) and a flag.
 * toBytes() lays the fields out in the order declared: arrays as they are, single bytes as
 * one byte, amounts as four bytes little-endian (HexUtils.longToBytes).
 */
public final class TermInfoRecord {
    public final byte[] aid = new byte[16];
    public byte aidLength;
    public final byte[] version = new byte[2];
    public final byte[] tacDenial = new byte[5];
    public final byte[] tacOnline = new byte[5];
    public final byte[] tacDefault = new byte[5];
    public byte flag;

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(aid, 0, aid.length);
        out.write(aidLength);
        out.write(version, 0, version.length);
        out.write(tacDenial, 0, tacDenial.length);
        out.write(tacOnline, 0, tacOnline.length);
        out.write(tacDefault, 0, tacDefault.length);
        out.write(flag);
        return out.toByteArray();
    }

    public int getLength() {
        return toBytes().length;
    }
}
