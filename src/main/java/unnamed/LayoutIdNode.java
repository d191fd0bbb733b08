// The node of a layoutId modifier (compose-ui's LayoutIdModifier): it hands its id to the parent layout as parent data.
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutIdParentData;
import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.unit.Density;

/**
 * Lets the parent layout read layoutId through LayoutIdParentData, because this node offers itself
 * as the child's parent data.
 */
public final class LayoutIdNode extends Modifier.Node implements ParentDataModifierNode, LayoutIdParentData {
	/**
	 * Stays null until someone sets it.
	 */
	public String layoutId;

	@Override
	public final Object modifyParentData(Density density, Object parentData) {
		// The incoming parentData is replaced by this node itself.
		return this;
	}

	@Override
	public final Object getLayoutId() {
		return this.layoutId;
	}
}
