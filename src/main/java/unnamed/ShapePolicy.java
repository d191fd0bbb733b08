// Computes a result for a size and a layout direction (copied Compose code, SwitchTask kind 4).
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface ShapePolicy {
	/**
	 * The size arrives as one long, and the scope supplies the measuring context for the result.
	 */
	Object measure(long size, LayoutDirection direction, MeasureScope scope);
}
