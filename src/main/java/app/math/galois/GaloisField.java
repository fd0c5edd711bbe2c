/*
 * Power and logarithm tables for arithmetic modulo the prime 929, so multiplication and inversion
 * become table lookups, plus zero and one polynomial constants built after the tables are filled.
 */
package app.math.galois;

public final class GaloisField {
	public static final GaloisField INSTANCE = new GaloisField();

	// Field GF(929); the exp table holds the powers of 3.
	private static final int FIELD_SIZE = 929;
	public final int[] expTable = new int[FIELD_SIZE];
	public final int[] logTable = new int[FIELD_SIZE];

	public final com.bumptech.glide.load.resource.bitmap.Gf929Polynomial EMPTY;

	public final com.bumptech.glide.load.resource.bitmap.Gf929Polynomial ONE;

	public GaloisField() {
		int value = 1;
		for (int i = 0; i < FIELD_SIZE; i++) {
			this.expTable[i] = value;
			value = value * 3 % FIELD_SIZE;
		}
		// Stops before index 928 because expTable[928] is 3^928 = 1 by Fermat, and writing it
		// would overwrite logTable[1] = 0.
		for (int i = 0; i < FIELD_SIZE - 1; i++) {
			this.logTable[this.expTable[i]] = i;
		}
		EMPTY = new com.bumptech.glide.load.resource.bitmap.Gf929Polynomial(this, new int[]{0});
		ONE = new com.bumptech.glide.load.resource.bitmap.Gf929Polynomial(this, new int[]{1});
	}

	public final int inverse(int a) {
	    if (a == 0) throw new ArithmeticException();
	    // Example: a = 3 has log 1, so invLog = 927 and 3 * 3^927 = 3^928 = 1; a = 1 uses index
	    // 928.
	    int invLog = FIELD_SIZE - this.logTable[a] - 1;
	    return this.expTable[invLog];
	}

	public final int multiply(final int a, final int b) {
		// No power of 3 is 0, so logTable[0] holds no real log. Example: multiply(3, 9) adds logs
		// 1 and 2 and returns 27.
		if (a == 0 || b == 0) {
			return 0;
		}
		return this.expTable[(this.logTable[a] + this.logTable[b]) % 928];
	}
}
