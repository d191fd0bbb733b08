// Index arithmetic of 32-way tries.
package unnamed;

/**
 * Picks 5-bit slots: segment(70, 5) is (70 >> 5) & 31 = 2.
 */
public final class IndexMath {
	// The 5-bit slot of index at the given shift.
	public static int segment(int index, int shift) {
		return (index >> shift) & 31;
	}
}
