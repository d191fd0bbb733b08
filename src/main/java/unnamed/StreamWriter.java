// The DL ASN.1 writer over an output stream (BouncyCastle DLOutputStream), as TypedHolder makes it.
package unnamed;

import java.io.OutputStream;

/**
 * Only holds the target stream and a kind byte; it has no methods of its own.
 */
public final class StreamWriter {
	public final OutputStream out;
	public final byte kind;

	public StreamWriter(OutputStream out, byte kind) {
		this.out = out;
		this.kind = kind;
	}
}
