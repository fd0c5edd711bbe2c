package in.raltevik.payment.sdk.emv;

import java.io.ByteArrayOutputStream;

import codec.HexUtils;

/**
 * PayPass (Mastercard contactless) kernel parameters of one application loaded into the card terminal: AID, version, contactless action codes, kernel configuration, capabilities, risk management data and limits.
 * toBytes() lays the fields out in the order declared: arrays as they are, single bytes as
 * one byte, amounts as four bytes little-endian (HexUtils.longToBytes).
 */
public final class TradeParamRecord {
    public final byte[] aid = new byte[16];
    public byte aidLength;
    public final byte[] version = new byte[2];
    public final byte[] clTacDenial = new byte[5];
    public final byte[] clTacOnline = new byte[5];
    public final byte[] clTacDefault = new byte[5];
    public byte kernelConfig;
    public byte cardDataInputCap;
    public byte chipCvmCapNoCvm;
    public final byte[] riskManagementData = new byte[8];
    public long clCvmLimit;
    public long clTransLimitCdcvm;
    public long clTransLimitNoCdcvm;
    public long clFloorLimit;
    public byte flag;

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(aid, 0, aid.length);
        out.write(aidLength);
        out.write(version, 0, version.length);
        out.write(clTacDenial, 0, clTacDenial.length);
        out.write(clTacOnline, 0, clTacOnline.length);
        out.write(clTacDefault, 0, clTacDefault.length);
        out.write(kernelConfig);
        out.write(cardDataInputCap);
        out.write(chipCvmCapNoCvm);
        out.write(riskManagementData, 0, riskManagementData.length);
        out.write(HexUtils.longToBytes(clCvmLimit), 0, 4);
        out.write(HexUtils.longToBytes(clTransLimitCdcvm), 0, 4);
        out.write(HexUtils.longToBytes(clTransLimitNoCdcvm), 0, 4);
        out.write(HexUtils.longToBytes(clFloorLimit), 0, 4);
        out.write(flag);
        return out.toByteArray();
    }

    public int getLength() {
        return toBytes().length;
    }
}
