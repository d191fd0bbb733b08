/*
 * Compose modifier element that carries a string layout id into a LayoutIdNode. create builds a
 * fresh node holding the id, update copies the current id onto an existing node, and equality and
 * hashing use only the id, so two elements with the same id compare equal.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;

final class LayoutIdElement extends ModifierNodeElement<Modifier.Node> {
    public final String layoutId;

    public LayoutIdElement(String layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayoutIdElement)) {
            return false;
        }
        LayoutIdElement that = (LayoutIdElement) other;
        // Throws NullPointerException if layoutId is null, since equals is called on it.
        return layoutId.equals(that.layoutId);
    }

    @Override
    public final Modifier.Node create() {
        LayoutIdNode node = new LayoutIdNode();
        node.layoutId = layoutId;
        return node;
    }

    @Override
    public final void update(Modifier.Node node) {
        LayoutIdNode idNode = (LayoutIdNode) node;
        idNode.layoutId = layoutId;
    }

    @Override
    public final int hashCode() {
        return layoutId.hashCode();
    }

    @Override
    public final String toString() {
        return "LayoutIdElement(layoutId=" + layoutId + ")";
    }
}
