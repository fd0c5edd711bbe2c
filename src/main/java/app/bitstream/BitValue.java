/*
 * Holds one code of width bits, linked after prev through BitToken; appendTo writes it to the
 * BitBuffer and toString prints it as zero-padded binary.
 */
package app.bitstream;

import app.bits.BitBuffer;

public final class BitValue extends BitToken {
    public final short value, width;

    public BitValue(final BitToken prev, final int value, final int width) {
        super(prev);
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    public final void appendTo(final BitBuffer writer, final byte[] bits) {
        writer.appendBits(value, width);
    }

    @Override
    public final String toString() {
        // A bit at 1 << width keeps leading zeros, and substring(1) drops it: width 5, value 3
        // gives 100011, shown as <00011>.
        return "<" + Integer.toBinaryString((1 << width | value & (1 << width) - 1)).substring(1) + ">";
    }
}
