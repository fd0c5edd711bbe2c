/*
 * Serializes a terminal information record into a fixed 444-byte layout. Most slots take public
 * fields in declaration order. Five one-byte slots are always zero, and two four-byte slots take
 * the leading bytes HexUtils.longToBytes returns for 0L; no field stands behind any of these. All
 * array fields are final, so callers fill them in place before encode builds a new array from
 * getTotalLen.
 */
package app.telemetry.frame;

import codec.HexUtils;

public final class TermInfoRecord {
    public final byte[] txnId = new byte[16];
    public byte TLVType = 0;
    public final byte[] Version = new byte[2];
    public byte Reserve4 = 0;
    public final byte[] dateTime = new byte[6];
    public final byte[] timeStamp = new byte[6];
    public final byte[] WaitSeconds = new byte[6];
    public final byte[] OrderID = new byte[128];
    public final byte[] Reserve9 = new byte[128];
    public final byte[] DLSBabaySeq = new byte[9];
    public final byte[] Reserve10 = new byte[128];

    /**
     * This is 16 + 1 + 2 + six single bytes + 4 + 4 + 6 + 6 + 6 + 128 + 128 + 9 + 128 = 444, a
     * multiple of 4, so no padding is added.
     */
    public final int getTotalLen() {
        int totalLen = 0 + this.txnId.length + 1 + this.Version.length + 1 + 1 + 1 + 1 + 1 + 1 + 4 + 4 + this.dateTime.length + this.timeStamp.length + this.WaitSeconds.length + this.OrderID.length + this.Reserve9.length + this.DLSBabaySeq.length + this.Reserve10.length;
        if (totalLen % 4 != 0) {
            return totalLen + (4 - (totalLen % 4));
        }
        return totalLen;
    }

    public final byte[] encode() {
        byte[] data = new byte[getTotalLen()];
        byte[] TempBuff = new byte[this.txnId.length];
        // txnId fills offsets 0..15, TLVType 16 and Version 17..18.
        System.arraycopy(this.txnId, 0, data, 0, TempBuff.length);
        int index = 0 + TempBuff.length;
        System.arraycopy(new byte[]{this.TLVType}, 0, data, index, 1);
        int index2 = index + 1;
        byte[] TempBuff2 = new byte[this.Version.length];
        System.arraycopy(this.Version, 0, data, index2, TempBuff2.length);
        int index3 = index2 + TempBuff2.length;
        // Offsets 19, 20 and 21 are always written as zero; they match three of the single-byte
        // terms in getTotalLen.
        System.arraycopy(new byte[]{0}, 0, data, index3, 1);
        int index4 = index3 + 1;
        System.arraycopy(new byte[]{0}, 0, data, index4, 1);
        int index5 = index4 + 1;
        System.arraycopy(new byte[]{0}, 0, data, index5, 1);
        int index6 = index5 + 1;
        // Reserve4 is the only field among the single bytes after Version, and it sits at offset
        // 22.
        System.arraycopy(new byte[]{this.Reserve4}, 0, data, index6, 1);
        int index7 = index6 + 1;
        // Offsets 23 and 24 are fixed zeros.
        System.arraycopy(new byte[]{0}, 0, data, index7, 1);
        int index8 = index7 + 1;
        System.arraycopy(new byte[]{0}, 0, data, index8, 1);
        int index9 = index8 + 1;
        // Only the first four bytes of the longToBytes result are copied, into 25..28 here and
        // into 29..32 on the next copy; which four bytes they are depends on that helper's output.
        System.arraycopy(HexUtils.longToBytes(0L), 0, data, index9, 4);
        int index10 = index9 + 4;
        System.arraycopy(HexUtils.longToBytes(0L), 0, data, index10, 4);
        int index11 = index10 + 4;
        byte[] TempBuff3 = new byte[this.dateTime.length];
        // From here the arrays run back to back: dateTime 33..38, timeStamp 39..44, WaitSeconds
        // 45..50, OrderID 51..178, Reserve9 179..306, DLSBabaySeq 307..315, Reserve10 316..443.
        System.arraycopy(this.dateTime, 0, data, index11, TempBuff3.length);
        int index12 = index11 + TempBuff3.length;
        byte[] TempBuff4 = new byte[this.timeStamp.length];
        System.arraycopy(this.timeStamp, 0, data, index12, TempBuff4.length);
        int index13 = index12 + TempBuff4.length;
        byte[] TempBuff5 = new byte[this.WaitSeconds.length];
        System.arraycopy(this.WaitSeconds, 0, data, index13, TempBuff5.length);
        int index14 = index13 + TempBuff5.length;
        byte[] TempBuff6 = new byte[this.OrderID.length];
        System.arraycopy(this.OrderID, 0, data, index14, TempBuff6.length);
        int index15 = index14 + TempBuff6.length;
        byte[] TempBuff7 = new byte[this.Reserve9.length];
        System.arraycopy(this.Reserve9, 0, data, index15, TempBuff7.length);
        int index16 = index15 + TempBuff7.length;
        byte[] TempBuff8 = new byte[this.DLSBabaySeq.length];
        System.arraycopy(this.DLSBabaySeq, 0, data, index16, TempBuff8.length);
        int index17 = index16 + TempBuff8.length;
        byte[] TempBuff9 = new byte[this.Reserve10.length];
        System.arraycopy(this.Reserve10, 0, data, index17, TempBuff9.length);
        // i ends at 444, the output length, so no padding is written.
        int i = index17 + TempBuff9.length;
        // pad to a multiple of 4 bytes
        if (i % 4 != 0) {
            System.arraycopy(new byte[(4 - (i % 4))], 0, data, i, 4 - (i % 4));
        }
        return data;
    }
}
