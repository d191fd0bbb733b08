// Comparisons of packed values (copied Compose code).
package unnamed;

/**
 * Both methods compare the full 64-bit values with ==, so sameX and same always agree.
 */
public final class Anchor {
	// Read and ignored by the copied code.
	public static final int BASE = 0;

	public static boolean sameX(long first, long second) {
		return first == second;
	}

	public static boolean same(long first, long second) {
		return first == second;
	}
}
