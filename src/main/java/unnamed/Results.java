// Packs two floats into one long, the first in the high 32 bits (Compose ui-util packFloats).
package unnamed;

import androidx.compose.ui.util.InlineClassHelperKt;

public final class Results {
	/**
	 * For example, 1f and 2f have the bits 3F800000 and 40000000, so the result is
	 * 0x3F80000040000000.
	 */
	public static long packFloats(float first, float second) {
		return InlineClassHelperKt.packFloats(first, second);
	}
}
