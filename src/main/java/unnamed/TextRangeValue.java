// A text range packed into a long (TextRange): start in the high 32 bits, end in the low 32 bits.
package unnamed;

public final class TextRangeValue {
	public final long packed;

	public TextRangeValue(long packed) {
		this.packed = packed;
	}

	/** Whether start equals end, i.e. the range is a caret. */
	public static boolean isCollapsed(long packed) {
		// Compares the high and low halves as ints: 0x0000000500000005 is start 5, end 5, so it is
		// collapsed.
		return (int) (packed >> 32) == (int) packed;
	}

	@Override
	public final boolean equals(Object other) {
		return other instanceof TextRangeValue && ((TextRangeValue) other).packed == this.packed;
	}

	@Override
	public final int hashCode() {
		// Hashes the same long that equals compares, so equal ranges hash alike.
		return Long.hashCode(this.packed);
	}
}
