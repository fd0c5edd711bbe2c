package in.raltevik.payment.sdk.emv;

import java.io.ByteArrayOutputStream;

import codec.HexUtils;

/**
 * Certification authority public key (CAPK) loaded into the card terminal: RID, key index, hash and key algorithms, exponent, expiry date, modulus and check value.
 * toBytes() lays the fields out in the order declared: arrays as they are, single bytes as
 * one byte, amounts as four bytes little-endian (HexUtils.longToBytes).
 */
public final class KeyInfoRecord {
    public final byte[] rid = new byte[5];
    public byte publicKeyIndex;
    public byte ulHashInd;
    public byte ulArithInd;
    public final byte[] exponent = new byte[3];
    public byte exponentLength;
    public final byte[] expiryDate = new byte[3];
    public final byte[] modulus = new byte[248];
    public byte modulusLength;
    public final byte[] checkValue = new byte[20];

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(rid, 0, rid.length);
        out.write(publicKeyIndex);
        out.write(ulHashInd);
        out.write(ulArithInd);
        out.write(exponent, 0, exponent.length);
        out.write(exponentLength);
        out.write(expiryDate, 0, expiryDate.length);
        out.write(modulus, 0, modulus.length);
        out.write(modulusLength);
        out.write(checkValue, 0, checkValue.length);
        return out.toByteArray();
    }

    public int getLength() {
        return toBytes().length;
    }
}
