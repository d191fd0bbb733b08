// Boxed packed layout constraints (Compose ui-unit Constraints).
package unnamed;

/**
 * Wraps the packed long so it can be stored wherever an object is needed.
 */
public final class ConstraintsValue {
	public final long packed;

	public ConstraintsValue(long packed) {
		this.packed = packed;
	}
}
