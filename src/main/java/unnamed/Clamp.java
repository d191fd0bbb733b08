// Clamps a value into a range (Kotlin's coerceIn), as the session code calls it.
package unnamed;

import kotlin.ranges.RangesKt;

/**
 * Forwards to RangesKt.coerceIn for int, float and double. A value below min returns min and one
 * above max returns max, so intIn(15, 0, 10) gives 10.
 */
public final class Clamp {
	public static int intIn(int value, int min, int max) {
		return RangesKt.coerceIn(value, min, max);
	}

	public static float floatIn(float value, float min, float max) {
		return RangesKt.coerceIn(value, min, max);
	}

	public static double doubleIn(double value, double min, double max) {
		return RangesKt.coerceIn(value, min, max);
	}
}
