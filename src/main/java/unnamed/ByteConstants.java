// A shared empty byte array.
package unnamed;

/**
 * A single zero-length byte array shared by callers that need an empty result without allocating a
 * new one.
 */
public final class ByteConstants {
	public static final byte[] defaultBytes = new byte[0];
}
