// A packed offset: x in the high 32 bits, y in the low 32 bits, as float bits (copied Compose code).
package unnamed;

public final class PackedOffset {
	/**
	 * Immutable, so each changed offset needs a new instance.
	 */
	public final long packed;

	public PackedOffset(long packed) {
		this.packed = packed;
	}
}
