package app.bits;

import com.google.zxing.common.BitArray;

/**
 * The app's copy of ZXing's bit array, which the first commit lacks: hands on to the served
 * ZXing BitArray. Only the member the Aztec tokens call.
 */
public final class BitBuffer {
    public final BitArray bits = new BitArray();

    public void appendBits(int value, int numBits) {
        bits.appendBits(value, numBits);
    }
}
