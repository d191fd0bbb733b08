// A node that delegates to a list of nodes (copied Compose code).
package unnamed;

public abstract class DelegatingNode extends LayoutNode {
	/**
	 * A single node reference, null until it is assigned.
	 */
	public LayoutNode delegate;
}
