// ConfigHolder's default codec: its options and kind.
package unnamed;

/**
 * Pairs a CodecOptions with its own kind byte. Both fields are final and set once.
 */
public final class CodecFactory {
	public final CodecOptions options;
	public final byte kind;

	public CodecFactory(CodecOptions options, byte kind) {
		this.options = options;
		this.kind = kind;
	}
}
