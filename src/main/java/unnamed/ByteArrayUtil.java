// Byte packing of the copied BouncyCastle curve code.
package unnamed;

import org.bouncycastle.util.Pack;

/**
 * Unpacks byte data into int limbs for the curve code.
 */
public final class ByteArrayUtil {
	// Reads count little-endian ints from bytes at offset into ints at intOffset.
	public static void toInts(byte[] bytes, int offset, int[] ints, int intOffset, int count) {
		// Reads count times 4 bytes starting at offset; for example, the bytes 01 00 00 00 give
		// the int 1.
		Pack.littleEndianToInt(bytes, offset, ints, intOffset, count);
	}
}
