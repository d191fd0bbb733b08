// A host of a state tree, told when the tree's attached state changes.
package unnamed;

public abstract class StateTreeBase {
	/**
	 * isAttached gives the tree's new state, true once it is attached.
	 */
	public abstract void onStateChange(boolean isAttached);
}
