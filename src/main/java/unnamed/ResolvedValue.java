// A value an AttachableBinding resolves, with its packed form (the library type is not identified).
package unnamed;

/**
 * Immutable because packed is final, so every caller can share DEFAULT.
 */
public final class ResolvedValue {
	/** The value before anything is resolved (packed 0; the library's constant is not identified). */
	public static final ResolvedValue DEFAULT = new ResolvedValue(0L);

	/**
	 * Stored unchanged; packedValue returns it as is.
	 */
	public final long packed;

	public ResolvedValue(long packed) {
		this.packed = packed;
	}

	public final long packedValue() {
		return this.packed;
	}
}
