/*
 * Writes length bytes from bits, beginning at start, into the bit stream, 8 bits each, with a
 * header of the 5-bit marker 31 and a length before them.
 */
package app.bitstream;

import app.bits.BitBuffer;

public final class LiteralRun extends BitToken {
    public final short start, length;

    public LiteralRun(final BitToken prev, final int start, final int length) {
        super(prev);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public final void appendTo(final BitBuffer writer, final byte[] bits) {
        for (int i = 0; i < length; i++) {
            // Up to 31 bytes take one 5-bit length. Runs of 32 to 62 get a second header at byte
            // 31, so length 40 writes 31 and then 9. Longer runs write length - 31 once, in 16
            // bits.
            if (i == 0 || i == 31 && length <= 62) {
                writer.appendBits(31, 5);  // Marker.
                if (length > 62) writer.appendBits(length - 31, 16);
                else writer.appendBits(i == 0 ? Math.min(length, 31) : length - 31, 5);
            }
            writer.appendBits(bits[start + i], 8);
        }
    }

    @Override
    public final String toString() {
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
