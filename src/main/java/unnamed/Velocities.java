// Reads a packed velocity: x in the high 32 bits, y in the low 32 bits, as float bits.
package unnamed;

public final class Velocities {
	public static float x(long packed) {
		// After the signed shift, the int cast keeps exactly the high 32 bits and drops the
		// sign-filled rest.
		return Float.intBitsToFloat((int) (packed >> 32));
	}

	public static float y(long packed) {
		return Float.intBitsToFloat((int) packed);
	}

	public static String format(long packed) {
		// For example, x 1.5 and y -2.0 print as (1.5, -2.0) px/sec.
		return "(" + x(packed) + ", " + y(packed) + ") px/sec";
	}
}
