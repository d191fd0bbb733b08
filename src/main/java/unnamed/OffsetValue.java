// A boxed packed offset or size: two floats, x/width in the high 32 bits and y/height in the low 32 bits.
package unnamed;

public final class OffsetValue {
	/**
	 * Each half is read back by turning its 32 bits into a float.
	 */
	public final long packed;

	public OffsetValue(long packed) {
		this.packed = packed;
	}
}
