/*
 * Serializes a key record into a fixed byte layout in field declaration order, with one-byte
 * fields between fixed-size arrays. The array fields are final with fixed lengths, so their
 * offsets never move and callers fill their contents in place before calling encode. encode writes
 * into a new array sized by getTotalLen.
 */
package app.telemetry.frame;

public final class KeyInfoRecord {
    public final byte[] TMKInof = new byte[5];
    public byte TMKIndex = 0;
    public byte TMKLen = 0;
    public byte TMKOperateCode = 0;
    public byte TMKAlgorithm = 0;
    public final byte[] TMKData = new byte[248];
    public byte TMKUsage = 0;
    public final byte[] Reserved = new byte[3];
    public final byte[] TMKAuthCode = new byte[3];
    public final byte[] BankSwitch = new byte[20];

    /**
     * This is 5 + four single bytes + 248 + 1 + 3 + 3 + 20 = 284, already a multiple of 4, so no
     * padding is added.
     */
    public final int getTotalLen() {
        int totalLen = 0 + this.TMKInof.length + 1 + 1 + 1 + 1 + this.TMKData.length + 1 + this.Reserved.length + this.TMKAuthCode.length + this.BankSwitch.length;
        if (totalLen % 4 != 0) {
            return totalLen + (4 - (totalLen % 4));
        }
        return totalLen;
    }

    /**
     * The layout is: TMKInof 0..4, TMKIndex 5, TMKLen 6, TMKOperateCode 7, TMKAlgorithm 8, TMKData
     * 9..256, TMKUsage 257, Reserved 258..260, TMKAuthCode 261..263, BankSwitch 264..283.
     */
    public final byte[] encode() {
        byte[] data = new byte[getTotalLen()];
        byte[] TempBuff = new byte[this.TMKInof.length];
        // Each field array is copied whole; the TempBuff arrays only carry a length.
        System.arraycopy(this.TMKInof, 0, data, 0, TempBuff.length);
        int index = 0 + TempBuff.length;
        System.arraycopy(new byte[]{this.TMKIndex}, 0, data, index, 1);
        int index2 = index + 1;
        System.arraycopy(new byte[]{this.TMKLen}, 0, data, index2, 1);
        int index3 = index2 + 1;
        System.arraycopy(new byte[]{this.TMKOperateCode}, 0, data, index3, 1);
        int index4 = index3 + 1;
        System.arraycopy(new byte[]{this.TMKAlgorithm}, 0, data, index4, 1);
        int index5 = index4 + 1;
        byte[] TempBuff2 = new byte[this.TMKData.length];
        System.arraycopy(this.TMKData, 0, data, index5, TempBuff2.length);
        int index6 = index5 + TempBuff2.length;
        System.arraycopy(new byte[]{this.TMKUsage}, 0, data, index6, 1);
        int index7 = index6 + 1;
        byte[] TempBuff3 = new byte[this.Reserved.length];
        System.arraycopy(this.Reserved, 0, data, index7, TempBuff3.length);
        int index8 = index7 + TempBuff3.length;
        byte[] TempBuff4 = new byte[this.TMKAuthCode.length];
        System.arraycopy(this.TMKAuthCode, 0, data, index8, TempBuff4.length);
        int index9 = index8 + TempBuff4.length;
        byte[] TempBuff5 = new byte[this.BankSwitch.length];
        System.arraycopy(this.BankSwitch, 0, data, index9, TempBuff5.length);
        // i ends at 284, equal to the output length, so no padding bytes are written.
        int i = index9 + TempBuff5.length;
        // pad to a multiple of 4 bytes
        if (i % 4 != 0) {
            System.arraycopy(new byte[(4 - (i % 4))], 0, data, i, 4 - (i % 4));
        }
        return data;
    }
}
