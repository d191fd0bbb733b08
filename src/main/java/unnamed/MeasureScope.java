// The scope of a measure: its node and layout direction (copied Compose code, SwitchTask kind 4).
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Subclasses supply the layout direction; node is a public mutable field that callers set.
 */
public abstract class MeasureScope {
	public SizedNode node;

	public abstract LayoutDirection getLayoutDirection();
}
