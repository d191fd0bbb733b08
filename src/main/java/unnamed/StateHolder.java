/*
 * Compose modifier element that puts a Function1 handler on a StateNode: create builds a node
 * holding it, update swaps the handler on an existing node, and equality is by handler identity.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;

import kotlin.jvm.functions.Function1;

final class StateHolder extends ModifierNodeElement<Modifier.Node> {
    public final Function1 target;

    public StateHolder(Function1 onClick) {
        this.target = onClick;
    }

    @Override
    public final Modifier.Node create() {
        StateNode clickableNode = new StateNode();
        clickableNode.target = this.target;
        return clickableNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares handlers by reference, since create and update hand the same handler
        // to the node. Equal holders therefore share hashCode.
        if (!(obj instanceof StateHolder) || this.target != ((StateHolder) obj).target) {
            return false;
        }
        return true;
    }

    @Override
    public final void update(Modifier.Node node) {
        ((StateNode) node).target = this.target;
    }

    @Override
    public final int hashCode() {
        // Uses the handler's own hash; a null handler makes this throw NullPointerException.
        return this.target.hashCode();
    }
}
