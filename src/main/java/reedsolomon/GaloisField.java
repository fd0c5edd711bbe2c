/*
 * Arithmetic over a binary finite field of a given size, using exponent and logarithm lookup
 * tables so that multiplication and inversion become index arithmetic. The constructor fills both
 * tables once and then creates the shared zero and one polynomials. GaloisPolynomial calls
 * multiply and reads logTable for all of its coefficient work. Several preset fields are built as
 * constants, and two of them are also exposed under second names.
 */
package reedsolomon;

import androidx.fragment.app.ViewSteps;

public final class GaloisField {
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);
    public static final GaloisField FIELD_256_ZERO = new GaloisField(285, 256, 0);
    public static final GaloisField FIELD_256_DATA = new GaloisField(301, 256, 1);
    public static final GaloisField DATA_FIELD = FIELD_256_DATA;
    public static final GaloisField SMALL_FIELD = FIELD_64;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final GaloisPolynomial one;
    public final GaloisPolynomial zero;

    @Override
    public final String toString() {
        return ViewSteps.finishWith(new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','), size, ')');
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            // Doubling past the field size reduces by the primitive and masks to size-1. In
            // FIELD_16, 8 doubles to 16, and (16 ^ 0x13) & 15 gives expTable[4] = 3.
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // logTable[0] is never written and stays 0, so zero must be screened out before any
        // lookup, as inverse and multiply do.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPolynomial(this, new int[]{0});
        this.one = new GaloisPolynomial(this, new int[]{1});
    }

    public final GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.zero;
        } else {
            int[] coefficients = new int[degree + 1];
            coefficients[0] = coefficient;
            return new GaloisPolynomial(this, coefficients);
        }
    }

    public final int inverse(int a) {
        if (a != 0) {
            // The inverse of a is expTable[size-1-log a]. In FIELD_16, inverse(2) reads
            // expTable[14], which is 9.
            return this.expTable[(this.size - this.logTable[a]) - 1];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }
}
