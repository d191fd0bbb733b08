package unnamed;

final class StateHolder extends LayoutElement {
    public final ObjectHandler target;

    public StateHolder(ObjectHandler onClick) {
        this.target = onClick;
    }

    @Override
    public final fp0 createState() {
        StateNode clickableNode = new StateNode();
        clickableNode.target = this.target;
        return clickableNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares handlers by reference, since createState and applyState hand the same handler
        // to the node. Equal holders therefore share hashCode.
        if (!(obj instanceof StateHolder) || this.target != ((StateHolder) obj).target) {
            return false;
        }
        return true;
    }

    @Override
    public final void applyState(fp0 node) {
        ((StateNode) node).target = this.target;
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }
}
