// A node's state in a registry; observable, when set, reports its visibility (StateHandle).
package unnamed;

public final class NodeState {
	/**
	 * Null until set, so holders must check it before asking about visibility.
	 */
	public VisibilityObserver observable;
}
