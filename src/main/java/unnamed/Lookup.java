// Binary search over the first size keys; a missing key gives the bitwise complement of its insertion point.
package unnamed;

import java.util.Arrays;

/**
 * Searching only indices 0 to size-1 ignores the unused tail of a partly filled array.
 */
public final class Lookup {
	public static int binarySearch(int size, long key, long[] keys) {
		return Arrays.binarySearch(keys, 0, size, key);
	}
}
