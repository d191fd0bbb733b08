// Reads a packed DpSize: width in the high 32 bits, height in the low 32 bits, each as float bits.
package unnamed;

public final class DpSizes {
	public static float width(long packed) {
		// The arithmetic shift does no harm, because the int cast keeps only the low 32 bits of
		// the shifted value.
		return Float.intBitsToFloat((int) (packed >> 32));
	}

	public static float height(long packed) {
		// For example, 0x4120000041A00000 gives width 10.0 and height 20.0.
		return Float.intBitsToFloat((int) (packed & 0xffffffffL));
	}
}
