// The DER ASN.1 writer over an output stream (BouncyCastle DEROutputStream), as TypedHolder makes it.
package unnamed;

import java.io.OutputStream;

/**
 * Pairs an output stream with a kind byte; it stores both and writes nothing itself.
 */
public final class BufferWriter {
	public final OutputStream out;
	public final byte kind;

	public BufferWriter(OutputStream out, byte kind) {
		this.out = out;
		this.kind = kind;
	}
}
