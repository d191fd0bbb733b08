// Array helpers.
package unnamed;

/**
 * Two small array copies built on System.arraycopy.
 */
public final class ArrayUtils {
	// Copies source[startIndex, endIndex) into destination at destinationOffset (kotlin copyInto).
	public static void copyInto(int destinationOffset, int startIndex, int endIndex, long[] source, long[] destination) {
		// The copy length is endIndex minus startIndex. For example, startIndex 2, endIndex 5 and
		// destinationOffset 0 copy source[2..4] into destination[0..2].
		System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
	}

	// The bytes of first followed by those of second.
	public static byte[] concat(byte[] first, byte[] second) {
		// Example: {1,2} and {3} give {1,2,3}. Empty inputs are accepted, and two empty arrays
		// give an empty result.
		byte[] joined = new byte[first.length + second.length];
		System.arraycopy(first, 0, joined, 0, first.length);
		System.arraycopy(second, 0, joined, first.length, second.length);
		return joined;
	}
}
