package reedsolomon;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

/**
 * The app's copy of ZXing's Reed-Solomon decoder, which the first commit lacks: hands on to the
 * served ZXing decoder over the same field. Only the members InterleavedReedSolomonDecoder calls.
 */
public final class ReedSolomonDecoder {
    private final com.google.zxing.common.reedsolomon.ReedSolomonDecoder decoder;

    public ReedSolomonDecoder(GaloisField field) {
        this.decoder = new com.google.zxing.common.reedsolomon.ReedSolomonDecoder(
                new GenericGF(field.primitive, field.size, field.generatorBase));
    }

    public void decode(int ecCodewords, int[] received) throws ReedSolomonException {
        decoder.decode(received, ecCodewords);
    }
}
