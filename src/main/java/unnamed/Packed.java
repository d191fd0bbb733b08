// A boxed packed value (copied Compose code).
package unnamed;

public final class Packed {
	public long packed;

	/**
	 * A plain equality check, where zero is whatever value the caller treats as zero.
	 */
	public static boolean isZero(long value, long zero) {
		return value == zero;
	}
}
