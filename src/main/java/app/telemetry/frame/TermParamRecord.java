/*
 * Converts a terminal parameter record between its public fields and a byte layout of 307 bytes,
 * padded to 308 on output. decode walks an input buffer from offset 0 in field declaration order,
 * replacing every array field with a fresh copy and building UBTransID from four bytes. encode
 * writes the same fields at the same offsets into a new array sized by getTotalLen. The array
 * fields are not final, so assigning an array of another length shifts every later offset in both
 * methods and changes getTotalLen.
 */
package app.telemetry.frame;

import codec.HexUtils;

public final class TermParamRecord {
    public byte[] TermSerialNo = new byte[128];
    public byte[] RspTimeStamp = new byte[2];
    public byte[] BankCode = new byte[15];
    public byte[] POSID = new byte[8];
    public byte SrcTranType = 0;
    public byte RefType = 0;
    public byte TxnState = 0;
    public byte[] IOAmount = new byte[2];
    public byte[] ApplID = new byte[2];
    public byte[] MAC = new byte[2];
    /**
     * Held as a long but carried as a four-byte slot in the layout.
     */
    public long UBTransID = 0;
    public byte[] TimeSpan = new byte[12];
    public byte Reserved = 0;
    public byte[] Reserved2 = new byte[128];

    /**
     * With the default lengths this is 128 + 2 + 15 + 8 + three single bytes + 2 + 2 + 2 + 4 + 12
     * + 1 + 128 = 307; 307 % 4 = 3, so one byte is added for 308.
     */
    public final int getTotalLen() {
        int totalLen = 0 + this.TermSerialNo.length + this.RspTimeStamp.length + this.BankCode.length + this.POSID.length + 1 + 1 + 1 + this.IOAmount.length + this.ApplID.length + this.MAC.length + 4 + this.TimeSpan.length + 1 + this.Reserved2.length;
        if (totalLen % 4 != 0) {
            return totalLen + (4 - (totalLen % 4));
        }
        return totalLen;
    }

    /**
     * data needs at least 307 bytes with the default lengths, or System.arraycopy throws partway
     * through, after the earlier fields have already been replaced. Bytes past offset 306, such as
     * the padding byte from encode, are ignored.
     */
    public final void decode(byte[] data) {
        byte[] TempBuff = new byte[this.TermSerialNo.length];
        System.arraycopy(data, 0, TempBuff, 0, TempBuff.length);
        this.TermSerialNo = TempBuff;
        // With the default lengths the offsets are: RspTimeStamp 128, BankCode 130, POSID 145, the
        // three single bytes 153..155, IOAmount 156, ApplID 158, MAC 160, UBTransID 162..165,
        // TimeSpan 166, Reserved 178, Reserved2 179..306.
        int index = 0 + TempBuff.length;
        byte[] TempBuff2 = new byte[this.RspTimeStamp.length];
        System.arraycopy(data, index, TempBuff2, 0, TempBuff2.length);
        this.RspTimeStamp = TempBuff2;
        int index2 = index + TempBuff2.length;
        byte[] TempBuff3 = new byte[this.BankCode.length];
        System.arraycopy(data, index2, TempBuff3, 0, TempBuff3.length);
        this.BankCode = TempBuff3;
        int index3 = index2 + TempBuff3.length;
        byte[] TempBuff4 = new byte[this.POSID.length];
        System.arraycopy(data, index3, TempBuff4, 0, TempBuff4.length);
        this.POSID = TempBuff4;
        int index4 = index3 + TempBuff4.length;
        byte[] TempBuff5 = new byte[1];
        System.arraycopy(data, index4, TempBuff5, 0, TempBuff5.length);
        this.SrcTranType = TempBuff5[0];
        int index5 = index4 + TempBuff5.length;
        byte[] TempBuff6 = new byte[1];
        System.arraycopy(data, index5, TempBuff6, 0, TempBuff6.length);
        this.RefType = TempBuff6[0];
        int index6 = index5 + TempBuff6.length;
        byte[] TempBuff7 = new byte[1];
        System.arraycopy(data, index6, TempBuff7, 0, TempBuff7.length);
        this.TxnState = TempBuff7[0];
        int index7 = index6 + TempBuff7.length;
        byte[] TempBuff8 = new byte[this.IOAmount.length];
        System.arraycopy(data, index7, TempBuff8, 0, TempBuff8.length);
        this.IOAmount = TempBuff8;
        int index8 = index7 + TempBuff8.length;
        byte[] TempBuff9 = new byte[this.ApplID.length];
        System.arraycopy(data, index8, TempBuff9, 0, TempBuff9.length);
        this.ApplID = TempBuff9;
        int index9 = index8 + TempBuff9.length;
        byte[] TempBuff10 = new byte[this.MAC.length];
        System.arraycopy(data, index9, TempBuff10, 0, TempBuff10.length);
        this.MAC = TempBuff10;
        int index10 = index9 + TempBuff10.length;
        byte[] TempBuff11 = new byte[4];
        System.arraycopy(data, index10, TempBuff11, 0, TempBuff11.length);
        // little-endian 32-bit value
        int low = TempBuff11[0] & 0xff | (TempBuff11[1] & 0xff) << 8 | (TempBuff11[2] & 0xff) << 16;
        // The OR is done in int before widening to long, so the result stays in the int range, and
        // a top byte of 0x80 or more gives a negative value. For example, bytes 01 02 00 00 give
        // 0x0201 = 513.
        this.UBTransID = (TempBuff11[3] & 0xff) << 24 | low;
        int index11 = index10 + TempBuff11.length;
        byte[] TempBuff12 = new byte[this.TimeSpan.length];
        System.arraycopy(data, index11, TempBuff12, 0, TempBuff12.length);
        this.TimeSpan = TempBuff12;
        int index12 = index11 + TempBuff12.length;
        byte[] TempBuff13 = new byte[1];
        System.arraycopy(data, index12, TempBuff13, 0, TempBuff13.length);
        this.Reserved = TempBuff13[0];
        byte[] TempBuff14 = new byte[this.Reserved2.length];
        // Reserved2 starts right after the Reserved byte, at offset 179 with the default lengths.
        System.arraycopy(data, index12 + TempBuff13.length, TempBuff14, 0, TempBuff14.length);
        this.Reserved2 = TempBuff14;
    }

    /**
     * Writes each field at the offset decode reads it from, and the fresh array leaves the padding
     * byte at offset 307 zero.
     */
    public final byte[] encode() {
        byte[] data = new byte[getTotalLen()];
        byte[] TempBuff = new byte[this.TermSerialNo.length];
        // Each current field array is copied whole; the TempBuff arrays only supply lengths.
        System.arraycopy(this.TermSerialNo, 0, data, 0, TempBuff.length);
        int index = 0 + TempBuff.length;
        byte[] TempBuff2 = new byte[this.RspTimeStamp.length];
        System.arraycopy(this.RspTimeStamp, 0, data, index, TempBuff2.length);
        int index2 = index + TempBuff2.length;
        byte[] TempBuff3 = new byte[this.BankCode.length];
        System.arraycopy(this.BankCode, 0, data, index2, TempBuff3.length);
        int index3 = index2 + TempBuff3.length;
        byte[] TempBuff4 = new byte[this.POSID.length];
        System.arraycopy(this.POSID, 0, data, index3, TempBuff4.length);
        int index4 = index3 + TempBuff4.length;
        System.arraycopy(new byte[]{this.SrcTranType}, 0, data, index4, 1);
        int index5 = index4 + 1;
        System.arraycopy(new byte[]{this.RefType}, 0, data, index5, 1);
        int index6 = index5 + 1;
        System.arraycopy(new byte[]{this.TxnState}, 0, data, index6, 1);
        int index7 = index6 + 1;
        byte[] TempBuff5 = new byte[this.IOAmount.length];
        System.arraycopy(this.IOAmount, 0, data, index7, TempBuff5.length);
        int index8 = index7 + TempBuff5.length;
        byte[] TempBuff6 = new byte[this.ApplID.length];
        System.arraycopy(this.ApplID, 0, data, index8, TempBuff6.length);
        int index9 = index8 + TempBuff6.length;
        byte[] TempBuff7 = new byte[this.MAC.length];
        System.arraycopy(this.MAC, 0, data, index9, TempBuff7.length);
        int index10 = index9 + TempBuff7.length;
        // Takes only the first four bytes of the HexUtils.longToBytes result and writes them to
        // 162..165, the slot decode reads back as a little-endian int.
        System.arraycopy(HexUtils.longToBytes(this.UBTransID), 0, data, index10, 4);
        int index11 = index10 + 4;
        byte[] TempBuff8 = new byte[this.TimeSpan.length];
        System.arraycopy(this.TimeSpan, 0, data, index11, TempBuff8.length);
        int index12 = index11 + TempBuff8.length;
        System.arraycopy(new byte[]{this.Reserved}, 0, data, index12, 1);
        int index13 = index12 + 1;
        byte[] TempBuff9 = new byte[this.Reserved2.length];
        System.arraycopy(this.Reserved2, 0, data, index13, TempBuff9.length);
        int i = index13 + TempBuff9.length;
        // pad to a multiple of 4 bytes
        if (i % 4 != 0) {
            // With the defaults i is 307, so a single zero byte goes to offset 307.
            System.arraycopy(new byte[(4 - (i % 4))], 0, data, i, 4 - (i % 4));
        }
        return data;
    }
}
