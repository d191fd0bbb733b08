// Packs a TextUnit from its unit type and value, through Compose ui-unit.
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Returns the long from TextUnitKt.pack; unitType and value are passed through unchanged.
 */
public final class UnitPacking {
	public static long pack(long unitType, float value) {
		return TextUnitKt.pack(unitType, value);
	}
}
