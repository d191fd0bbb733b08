// A constant key identified by its kind code (ConstantKeys).
package unnamed;

/**
 * Two keys with the same kind are still different objects, since equals is not overridden.
 */
public final class ConstantKey {
	public final byte kind;

	public ConstantKey(byte kind) {
		this.kind = kind;
	}
}
