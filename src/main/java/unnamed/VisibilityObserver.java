// Reports whether the observed node is visible (NodeState.observable).
package unnamed;

public interface VisibilityObserver {
	/**
	 * Takes no arguments, so the observer must know its node itself.
	 */
	boolean isVisible();
}
