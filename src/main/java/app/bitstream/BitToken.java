package app.bitstream;

import app.bits.BitBuffer;

/**
 * One link of the encoder's output chain, pointing back at the token written before it.
 */
public abstract class BitToken {
    public static final BitToken EMPTY = new BitValue(null, 0, 0);

    public final BitToken prev;

    public BitToken(final BitToken prev) {
        this.prev = prev;
    }

    public abstract void appendTo(BitBuffer writer, byte[] bits);
}
