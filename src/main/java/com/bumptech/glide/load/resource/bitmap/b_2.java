package com.bumptech.glide.load.resource.bitmap;

import app.math.galois.GaloisField;

/**
 * A polynomial over GaloisField's GF(929), coefficients highest degree first; R8 left the app's
 * class under this name. Only the constructor GaloisField calls.
 */
public final class b_2 {
    public final GaloisField field;
    public final int[] coefficients;

    public b_2(GaloisField field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
