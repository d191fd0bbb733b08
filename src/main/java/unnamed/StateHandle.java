/*
 * Handle pairing a registry with a lookup key. isVisible treats kind 0 as always visible and
 * otherwise resolves the state through the registry's two maps.
 */
package unnamed;

public final class StateHandle {

    public final byte kind;
    public final Registry owner;
    public final Object key;

    public StateHandle(Registry owner, Object key, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    public final boolean isVisible() {
        switch (kind) {
            default: {
                NodeState state = resolveState();
                // A missing state or observable counts as visible, so only an observable reporting
                // not visible yields false.
                return state == null || state.observable == null || state.observable.isVisible();
            }

            case 0: {
                return true;
            }
        }
    }

    private final void release() {
    }

    public NodeState resolveState() {
        Registry owner = this.owner;
        Key mapped = (Key) owner.keys.get(this.key);
        return mapped != null ? (NodeState) owner.states.get(mapped) : null;
    }
}
