/*
 * Serializes a trade parameter record into a byte layout of 326 content bytes, padded to 328.
 * encode walks the fields in declaration order and adds two constant zero bytes after SamePack. It
 * stores each of the four long fields as four bytes taken from HexUtils.longToBytes. All array
 * fields are final with fixed lengths, so the offsets never move and callers fill the arrays in
 * place.
 */
package app.telemetry.frame;

import codec.HexUtils;

public final class TradeParamRecord {
    public final byte[] txnId = new byte[16];
    public byte TLVType = 0;
    public final byte[] Version = new byte[2];
    public final byte[] BankCode = new byte[2];
    public final byte[] POSIDPrefix = new byte[9];
    public byte TxnState = 0;
    public byte IDType = 0;
    public byte POSIDType = 0;
    public byte SamePack = 0;
    /**
     * Each of the four long fields fills a four-byte slot in the layout.
     */
    public long TranAmount1 = 0;
    public long TranAmount2 = 0;
    public long SrcReqTime = 0;
    public long SrcTime = 0;
    public final byte[] SrcBankType = new byte[6];
    public final byte[] SrcBankFlowNo = new byte[6];
    public final byte[] SrcBankTransCode = new byte[6];
    public final byte[] Reserve3 = new byte[128];
    public final byte[] Reserve4 = new byte[128];

    /**
     * This is 16 + 1 + 2 + 2 + 9 + six single bytes + four 4-byte slots + 6 + 6 + 6 + 128 + 128 =
     * 326; 326 % 4 = 2, so two bytes are added for 328.
     */
    public final int getTotalLen() {
        int totalLen = 0 + this.txnId.length + 1 + this.Version.length + this.BankCode.length + this.POSIDPrefix.length + 1 + 1 + 1 + 1 + 1 + 1 + 4 + 4 + 4 + 4 + this.SrcBankType.length + this.SrcBankFlowNo.length + this.SrcBankTransCode.length + this.Reserve3.length + this.Reserve4.length;
        if (totalLen % 4 != 0) {
            return totalLen + (4 - (totalLen % 4));
        }
        return totalLen;
    }

    public final byte[] encode() {
        byte[] data = new byte[getTotalLen()];
        byte[] TempBuff = new byte[this.txnId.length];
        System.arraycopy(this.txnId, 0, data, 0, TempBuff.length);
        int index = 0 + TempBuff.length;
        // The offsets are: TLVType 16, Version 17..18, BankCode 19..20, POSIDPrefix 21..29, then
        // TxnState, IDType, POSIDType and SamePack at 30..33.
        System.arraycopy(new byte[]{this.TLVType}, 0, data, index, 1);
        int index2 = index + 1;
        byte[] TempBuff2 = new byte[this.Version.length];
        System.arraycopy(this.Version, 0, data, index2, TempBuff2.length);
        int index3 = index2 + TempBuff2.length;
        byte[] TempBuff3 = new byte[this.BankCode.length];
        System.arraycopy(this.BankCode, 0, data, index3, TempBuff3.length);
        int index4 = index3 + TempBuff3.length;
        byte[] TempBuff4 = new byte[this.POSIDPrefix.length];
        System.arraycopy(this.POSIDPrefix, 0, data, index4, TempBuff4.length);
        int index5 = index4 + TempBuff4.length;
        System.arraycopy(new byte[]{this.TxnState}, 0, data, index5, 1);
        int index6 = index5 + 1;
        System.arraycopy(new byte[]{this.IDType}, 0, data, index6, 1);
        int index7 = index6 + 1;
        System.arraycopy(new byte[]{this.POSIDType}, 0, data, index7, 1);
        int index8 = index7 + 1;
        System.arraycopy(new byte[]{this.SamePack}, 0, data, index8, 1);
        int index9 = index8 + 1;
        // Offsets 34 and 35 are always zero and belong to no field; they account for the last two
        // single-byte terms in getTotalLen.
        System.arraycopy(new byte[]{0}, 0, data, index9, 1);
        int index10 = index9 + 1;
        System.arraycopy(new byte[]{0}, 0, data, index10, 1);
        int index11 = index10 + 1;
        // TranAmount1, TranAmount2, SrcReqTime and SrcTime fill 36..39, 40..43, 44..47 and 48..51,
        // each with the first four bytes of the HexUtils.longToBytes result.
        System.arraycopy(HexUtils.longToBytes(this.TranAmount1), 0, data, index11, 4);
        int index12 = index11 + 4;
        System.arraycopy(HexUtils.longToBytes(this.TranAmount2), 0, data, index12, 4);
        int index13 = index12 + 4;
        System.arraycopy(HexUtils.longToBytes(this.SrcReqTime), 0, data, index13, 4);
        int index14 = index13 + 4;
        System.arraycopy(HexUtils.longToBytes(this.SrcTime), 0, data, index14, 4);
        int index15 = index14 + 4;
        byte[] TempBuff5 = new byte[this.SrcBankType.length];
        // The tail arrays follow back to back: SrcBankType 52..57, SrcBankFlowNo 58..63,
        // SrcBankTransCode 64..69, Reserve3 70..197, Reserve4 198..325.
        System.arraycopy(this.SrcBankType, 0, data, index15, TempBuff5.length);
        int index16 = index15 + TempBuff5.length;
        byte[] TempBuff6 = new byte[this.SrcBankFlowNo.length];
        System.arraycopy(this.SrcBankFlowNo, 0, data, index16, TempBuff6.length);
        int index17 = index16 + TempBuff6.length;
        byte[] TempBuff7 = new byte[this.SrcBankTransCode.length];
        System.arraycopy(this.SrcBankTransCode, 0, data, index17, TempBuff7.length);
        int index18 = index17 + TempBuff7.length;
        byte[] TempBuff8 = new byte[this.Reserve3.length];
        System.arraycopy(this.Reserve3, 0, data, index18, TempBuff8.length);
        int index19 = index18 + TempBuff8.length;
        byte[] TempBuff9 = new byte[this.Reserve4.length];
        System.arraycopy(this.Reserve4, 0, data, index19, TempBuff9.length);
        int i = index19 + TempBuff9.length;
        // pad to a multiple of 4 bytes
        if (i % 4 != 0) {
            // i reaches 326 and 326 % 4 = 2, so two zero bytes fill offsets 326..327.
            System.arraycopy(new byte[(4 - (i % 4))], 0, data, i, 4 - (i % 4));
        }
        return data;
    }
}
