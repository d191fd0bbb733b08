// Options of ConfigHolder's default codec, chosen by kind.
package unnamed;

/**
 * Holds only the kind byte, which is fixed at construction.
 */
public final class CodecOptions {
	public final byte kind;

	public CodecOptions(byte kind) {
		this.kind = kind;
	}
}
