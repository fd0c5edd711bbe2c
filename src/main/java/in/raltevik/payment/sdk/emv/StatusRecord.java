package in.raltevik.payment.sdk.emv;

import java.io.ByteArrayOutputStream;

import codec.HexUtils;

/**
 * Contactless parameters of one application (AID) loaded into the card terminal: limits (CVM, transaction, floor), CVM and TCC options, AID, version and terminal action codes.
 * toBytes() lays the fields out in the order declared: arrays as they are, single bytes as
 * one byte, amounts as four bytes little-endian (HexUtils.longToBytes).
 */
public final class StatusRecord {
    public final byte[] aid = new byte[16];
    public byte aidLength;
    public final byte[] version = new byte[2];
    public final byte[] tacDenial = new byte[5];
    public final byte[] tacOnline = new byte[5];
    public final byte[] tacDefault = new byte[5];
    public long clCvmLimit;
    public long clTransLimit;
    public long clFloorLimit;
    public byte cvmRequired;
    public byte tccEnabled;
    public byte cvmOption;

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(aid, 0, aid.length);
        out.write(aidLength);
        out.write(version, 0, version.length);
        out.write(tacDenial, 0, tacDenial.length);
        out.write(tacOnline, 0, tacOnline.length);
        out.write(tacDefault, 0, tacDefault.length);
        out.write(HexUtils.longToBytes(clCvmLimit), 0, 4);
        out.write(HexUtils.longToBytes(clTransLimit), 0, 4);
        out.write(HexUtils.longToBytes(clFloorLimit), 0, 4);
        out.write(cvmRequired);
        out.write(tccEnabled);
        out.write(cvmOption);
        return out.toByteArray();
    }

    public int getLength() {
        return toBytes().length;
    }
}
