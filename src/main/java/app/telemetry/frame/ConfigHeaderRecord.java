/*
 * Maps a configuration header to and from a byte layout. The layout holds two arrays, five single
 * bytes and a 128-byte trailing array, in declaration order. decode fills the fields from the
 * front of a buffer, and encode writes them into a new array sized by getTotalLen and zero-padded
 * to a multiple of 4. The array fields are public and not final, so the size and every later
 * offset follow whatever arrays they hold when getTotalLen, decode and encode run.
 */
package app.telemetry.frame;

public final class ConfigHeaderRecord {
    public byte[] ConFileType = new byte[3];
    public byte[] Reserve1 = new byte[5];
    public byte Reserve2 = 0;
    public byte IsForce = 0;
    public byte Validity = 0;
    public byte TimeExplain = 0;
    public byte Reserve3 = 0;
    public byte[] Reserve4 = new byte[128];

    /**
     * With the default lengths this is 3 + 5 + five single bytes + 128 = 141, and 141 % 4 = 1, so
     * it rounds up to 144.
     */
    public final int getTotalLen() {
        int totalLen = 0 + this.ConFileType.length + this.Reserve1.length + 1 + 1 + 1 + 1 + 1 + this.Reserve4.length;
        if (totalLen % 4 != 0) {
            return totalLen + (4 - (totalLen % 4));
        }
        return totalLen;
    }

    /**
     * data must hold at least 141 bytes from offset 0 with the default lengths, or
     * System.arraycopy throws after the earlier fields are already replaced; extra bytes are
     * ignored. Each array field is swapped for a fresh copy, so arrays a caller took from this
     * record earlier no longer reflect it.
     */
    public final void decode(byte[] data) {
        byte[] TempBuff = new byte[this.ConFileType.length];
        System.arraycopy(data, 0, TempBuff, 0, TempBuff.length);
        this.ConFileType = TempBuff;
        // With the default lengths the offsets are: Reserve1 at 3..7, Reserve2 at 8, IsForce 9,
        // Validity 10, TimeExplain 11, Reserve3 12, and Reserve4 at 13..140.
        int index = 0 + TempBuff.length;
        byte[] TempBuff2 = new byte[this.Reserve1.length];
        System.arraycopy(data, index, TempBuff2, 0, TempBuff2.length);
        this.Reserve1 = TempBuff2;
        int index2 = index + TempBuff2.length;
        byte[] TempBuff3 = new byte[1];
        System.arraycopy(data, index2, TempBuff3, 0, TempBuff3.length);
        this.Reserve2 = TempBuff3[0];
        int index3 = index2 + TempBuff3.length;
        byte[] TempBuff4 = new byte[1];
        System.arraycopy(data, index3, TempBuff4, 0, TempBuff4.length);
        this.IsForce = TempBuff4[0];
        int index4 = index3 + TempBuff4.length;
        byte[] TempBuff5 = new byte[1];
        System.arraycopy(data, index4, TempBuff5, 0, TempBuff5.length);
        this.Validity = TempBuff5[0];
        int index5 = index4 + TempBuff5.length;
        byte[] TempBuff6 = new byte[1];
        System.arraycopy(data, index5, TempBuff6, 0, TempBuff6.length);
        this.TimeExplain = TempBuff6[0];
        int index6 = index5 + 1;
        byte[] TempBuff7 = new byte[1];
        System.arraycopy(data, index6, TempBuff7, 0, TempBuff7.length);
        this.Reserve3 = TempBuff7[0];
        int index7 = index6 + 1;
        byte[] TempBuff8 = new byte[this.Reserve4.length];
        System.arraycopy(data, index7, TempBuff8, 0, TempBuff8.length);
        this.Reserve4 = TempBuff8;
    }

    /**
     * Writes the same offsets that decode reads, so decoding the result restores the same field
     * values; with the defaults the output is 144 bytes.
     */
    public final byte[] encode() {
        byte[] data = new byte[getTotalLen()];
        byte[] TempBuff = new byte[this.ConFileType.length];
        // The whole current field array is copied; TempBuff only supplies its length and is never
        // filled.
        System.arraycopy(this.ConFileType, 0, data, 0, TempBuff.length);
        int index = 0 + TempBuff.length;
        byte[] TempBuff2 = new byte[this.Reserve1.length];
        System.arraycopy(this.Reserve1, 0, data, index, TempBuff2.length);
        int index2 = index + TempBuff2.length;
        System.arraycopy(new byte[]{this.Reserve2}, 0, data, index2, 1);
        int index3 = index2 + 1;
        System.arraycopy(new byte[]{this.IsForce}, 0, data, index3, 1);
        int index4 = index3 + 1;
        System.arraycopy(new byte[]{this.Validity}, 0, data, index4, 1);
        int index5 = index4 + 1;
        System.arraycopy(new byte[]{this.TimeExplain}, 0, data, index5, 1);
        int index6 = index5 + 1;
        System.arraycopy(new byte[]{this.Reserve3}, 0, data, index6, 1);
        int index7 = index6 + 1;
        byte[] TempBuff3 = new byte[this.Reserve4.length];
        System.arraycopy(this.Reserve4, 0, data, index7, TempBuff3.length);
        int i = index7 + TempBuff3.length;
        // pad to a multiple of 4 bytes
        if (i % 4 != 0) {
            // With the defaults i is 141, so 3 zero bytes fill offsets 141..143.
            System.arraycopy(new byte[(4 - (i % 4))], 0, data, i, 4 - (i % 4));
        }
        return data;
    }
}
