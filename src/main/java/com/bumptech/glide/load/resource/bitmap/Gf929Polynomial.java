package com.bumptech.glide.load.resource.bitmap;

import app.math.galois.GaloisField;

/**
 * A polynomial over GaloisField's GF(929), coefficients highest degree first; R8 left the app's
 * class under the name b_2. Only the constructor GaloisField calls.
 */
public final class Gf929Polynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public Gf929Polynomial(GaloisField field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
