// A semantics modifier node (copied Compose code, SwitchTask kind 14).
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Extends the chain node with abstract semantics hooks: two boolean flags, and apply, which writes
 * this node's semantics properties into the receiver.
 */
public abstract class ModifierNode extends LayoutNode {
	// Clears the semantics of its descendants.
	public abstract boolean needsMeasure();

	// Merges the semantics of its descendants.
	public abstract boolean needsDraw();

	public abstract void apply(SemanticsPropertyReceiver receiver);
}
