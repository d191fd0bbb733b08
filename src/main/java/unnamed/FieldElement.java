// An element of an elliptic-curve field (BouncyCastle ECFieldElement), with the member its callers use on any field.
package unnamed;

public abstract class FieldElement {
	/**
	 * Returns the multiplicative inverse, which exists for every non-zero element.
	 */
	public abstract FieldElement invert();
}
