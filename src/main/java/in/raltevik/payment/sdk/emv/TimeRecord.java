package in.raltevik.payment.sdk.emv;

import java.io.ByteArrayOutputStream;

import codec.HexUtils;

/**
 * PayWave (Visa contactless) kernel parameters of one application loaded into the card terminal: which checks are on, the limits, AID and terminal transaction qualifiers (TTQ).
 * toBytes() lays the fields out in the order declared: arrays as they are, single bytes as
 * one byte, amounts as four bytes little-endian (HexUtils.longToBytes).
 */
public final class TimeRecord {
    public final byte[] aid = new byte[16];
    public byte aidLength;
    public final byte[] ttq = new byte[4];
    public byte enableStatusCheck;
    public byte enableAmountZeroOption;
    public byte amountZeroOption;
    public byte enableTransLimit;
    public byte enableCvmLimit;
    public byte enableFloorLimit;
    public long clTransLimit;
    public long clCvmLimit;
    public long clFloorLimit;
    public long floorLimit;
    public byte flag;

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(aid, 0, aid.length);
        out.write(aidLength);
        out.write(ttq, 0, ttq.length);
        out.write(enableStatusCheck);
        out.write(enableAmountZeroOption);
        out.write(amountZeroOption);
        out.write(enableTransLimit);
        out.write(enableCvmLimit);
        out.write(enableFloorLimit);
        out.write(HexUtils.longToBytes(clTransLimit), 0, 4);
        out.write(HexUtils.longToBytes(clCvmLimit), 0, 4);
        out.write(HexUtils.longToBytes(clFloorLimit), 0, 4);
        out.write(HexUtils.longToBytes(floorLimit), 0, 4);
        out.write(flag);
        return out.toByteArray();
    }

    public int getLength() {
        return toBytes().length;
    }
}
