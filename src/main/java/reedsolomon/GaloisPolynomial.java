/*
 * Represents a polynomial over a GaloisField as a coefficient array stored highest degree first,
 * with index 0 holding the leading term. The constructor normalizes every input by dropping
 * leading zeros, so the zero polynomial is always {0} and isZero only has to test one slot.
 * Addition is coefficient-wise XOR aligned at the constant term, multiplication is a convolution
 * built on GaloisField.multiply, and evaluation uses Horner's rule. Mixing two polynomials
 * requires the same GaloisField instance, because GaloisField defines no equals of its own.
 */
package reedsolomon;

public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    /**
     * A scalar of 0 returns the field's shared zero and a scalar of 1 returns this same instance,
     * so callers may get back an object they already hold.
     */
    public final GaloisPolynomial multiplyByScalar(int scalar) {
        GaloisField field = this.field;
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] coefficients = this.coefficients;
        int length = coefficients.length;
        int[] product = new int[length];
        for (int i = 0; i < length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GaloisPolynomial(field, product);
    }

    public final GaloisPolynomial multiply(GaloisPolynomial other) {
        if (field.equals(other.field)) {
            GaloisField field = this.field;
            if (isZero() || other.isZero()) {
                return field.zero;
            }
            int[] aCoefficients = coefficients;
            int aLength = aCoefficients.length;
            int[] bCoefficients = other.coefficients;
            int bLength = bCoefficients.length;
            // Multiplying degrees da and db gives da+db+1 terms, which is aLength+bLength-1. Each
            // partial product is XORed into its slot, since addition in this field is XOR.
            int[] product = new int[(aLength + bLength) - 1];
            for (int i = 0; i < aLength; i++) {
                int coeffA = aCoefficients[i];
                for (int j = 0; j < bLength; j++) {
                    product[i + j] = product[i + j] ^ field.multiply(coeffA, bCoefficients[j]);
                }
            }
            return new GaloisPolynomial(field, product);
        }
        throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }

    public final GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        GaloisField field = this.field;
        if (coefficient == 0) {
            return field.zero;
        }
        int[] coefficients = this.coefficients;
        int length = coefficients.length;
        // The extra degree slots at the end stay 0, which shifts every term up by degree. For
        // example, {1, 2} times monomial (2, 3) gives {3, multiply(2, 3), 0, 0}.
        int[] product = new int[length + degree];
        for (int i = 0; i < length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPolynomial(field, product);
    }

    @Override
    public final String toString() {
        int[] originalCoefficients = coefficients;
        StringBuilder result = new StringBuilder(((originalCoefficients.length - 1) * 8));
        // Terms are written from the highest degree down, with coefficients shown as powers of a
        // via logTable. In FIELD_16, {1, 0, 3} prints as x^2 + a^4, because logTable[3] is 4 and a
        // coefficient of 1 on a nonconstant term is omitted.
        for (int degree = originalCoefficients.length - 1; degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // An array with a single entry, or one that already has a nonzero leading term, is kept as
        // passed rather than copied, so the caller must not change it afterwards.
        if (coefficientsLength <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        int firstNonZero = 1;
        while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        // If every entry is zero, the result collapses to {0}. Otherwise the tail from the first
        // nonzero entry is copied, so {0, 0, 5, 1} becomes {5, 1}.
        if (firstNonZero == coefficientsLength) {
            this.coefficients = new int[]{0};
            return;
        }
        this.coefficients = new int[(coefficientsLength - firstNonZero)];
        System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
    }

    public final GaloisPolynomial add(GaloisPolynomial other) {
        GaloisField field = this.field;
        if (field.equals(other.field)) {
            if (isZero()) {
                return other;
            }
            if (other.isZero()) {
                return this;
            }
            int[] smallerCoefficients = coefficients;
            int[] largerCoefficients = other.coefficients;
            // The arrays are swapped so the shorter one is added into the low-order end. For {1,
            // 2, 3} + {4, 5}, lengthDiff is 1 and the sum is {1, 2^4, 3^5} = {1, 6, 6}.
            if (smallerCoefficients.length > largerCoefficients.length) {
                int[] temp = smallerCoefficients;
                smallerCoefficients = largerCoefficients;
                largerCoefficients = temp;
            }
            int[] sumDiff = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
            for (int i = lengthDiff; i < largerCoefficients.length; i++) {
                sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
            }
            return new GaloisPolynomial(field, sumDiff);
        }
        throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }

    public final boolean isZero() {
        // This single-slot test is valid only because the constructor strips leading zeros.
        return coefficients[0] == 0;
    }

    public final int getCoefficient(int degree) {
        int[] coefficients = this.coefficients;
        // Degree counts from the end of the array, so for {3, 0, 5} degree 0 is 5 and degree 2 is
        // 3. A degree beyond the length throws ArrayIndexOutOfBoundsException.
        return coefficients[(coefficients.length - 1) - degree];
    }

    public final int evaluateAt(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        int[] coefficients = this.coefficients;
        // At 1 every power of x is 1, so the value is the XOR of all coefficients.
        if (a == 1) {
            int result = 0;
            int length = coefficients.length;
            for (int i = 0; i < length; i++) {
                int coefficient = coefficients[i];
                result ^= coefficient;
            }
            return result;
        }
        // Horner's rule runs from the leading coefficient down. For {1, 2} at a, the result is
        // multiply(a, 1) ^ 2.
        int result2 = coefficients[0];
        int length2 = coefficients.length;
        for (int i2 = 1; i2 < length2; i2++) {
            result2 = field.multiply(a, result2) ^ coefficients[i2];
        }
        return result2;
    }
}
