// The vectorized spec CodeFactory builds: identified by its code alone.
package unnamed;

/**
 * Immutable: the one-byte code is set at construction and never changes.
 */
public final class CodeSpec implements VectorizedSpec {
	public final byte code;

	public CodeSpec(byte code) {
		this.code = code;
	}
}
