// The node base AttachableBinding extends (compose-ui Modifier.Node, guess): attached while in a layout, with attach and detach hooks.
package unnamed;

public abstract class NodeBase {
	public boolean attached;

	/**
	 * Subclasses implement both hooks. This class never calls them and never changes attached
	 * itself.
	 */
	public abstract void onAttach();

	public abstract void onDetach();
}
