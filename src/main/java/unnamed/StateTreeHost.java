/*
 * Builds a DelegateMeasure tree tied to the given source through an adapter, a new node store and
 * two listener sets, then attaches this host before setting the tree field. onStateChange ignores
 * attach changes.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class StateTreeHost extends StateTreeBase {
    public final DelegateMeasure tree;

    public StateTreeHost(TreeSource source) {
        DelegateMeasure tree = new DelegateMeasure(0);
        tree.source = new TreeSourceAdapter(source);
        tree.store = new NodeStore();
        new LinkedHashSet();
        tree.listenersA = new LinkedHashSet();
        tree.listenersB = new LinkedHashSet();
        tree.attach(this);
        this.tree = tree;
    }

    @Override
    public final void onStateChange(boolean isAttached) {
    }
}
