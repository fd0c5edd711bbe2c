/*
 * Holds the shared GaloisField instance, so its tables are not built again.
 */
package app.math.galois;

public final class GaloisHolder {
	public final GaloisField galoisField = GaloisField.INSTANCE;

}
