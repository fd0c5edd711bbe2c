/*
 * Corrects a run of codewords in place with Reed-Solomon, either as one block or as one of two
 * interleaved halves. It writes back only data positions of the same half and reports a decoder
 * failure as a ChecksumException.
 */
package app.ecc;

import reedsolomon.GaloisField;
import reedsolomon.ReedSolomonDecoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class InterleavedReedSolomonDecoder {
    public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(GaloisField.SMALL_FIELD);

    public final void decode(byte[] bytes, int offset, int dataCodewords, int ecCodewords, int delta) throws ChecksumException {
        int total = dataCodewords + ecCodewords;
        int waves = delta == 0 ? 1 : 2;
        int[] received = new int[(total / waves)];
        for (int i = 0; i < total; i++) {
            // With delta 0 every codeword is taken; with delta 1 or 2 the even or odd indices are
            // taken, and the error-correction count is halved. Example: 26 codewords with delta 2
            // keep indices 1, 3 to 25, giving 13 values stored at i / 2.
            if (delta == 0 || i % 2 == delta - 1) {
                received[i / waves] = bytes[i + offset] & 0xff;
            }
        }
        try {
            this.decoder.decode(ecCodewords / waves, received);
            for (int i2 = 0; i2 < dataCodewords; i2++) {
                if (delta == 0 || i2 % 2 == delta - 1) {
                    bytes[i2 + offset] = (byte) received[i2 / waves];
                }
            }
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }
    }
}
