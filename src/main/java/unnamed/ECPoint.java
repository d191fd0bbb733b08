// A point on an elliptic curve with its x and y coordinates (BouncyCastle ECPoint).
package unnamed;

/**
 * Keeps both coordinates exactly as passed, with no check that they lie on any curve; the
 * references are final once set.
 */
public abstract class ECPoint {
	public final FieldElement x;
	public final FieldElement y;

	public ECPoint(FieldElement x, FieldElement y) {
		this.x = x;
		this.y = y;
	}
}
