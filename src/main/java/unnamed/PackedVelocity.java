// Packs an x and y velocity into one long, as Velocities reads it.
package unnamed;

public final class PackedVelocity {
	public static long pack(float x, float y) {
		// The mask stops y's sign bit from spreading into the high half. Without it, a negative y
		// such as -1f would overwrite x.
		return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
	}
}
