// The head and tail of a modifier node chain (copied Compose code).
package unnamed;

public final class NodeChain {
	/**
	 * Both ends start null, and this class links nothing between them.
	 */
	public LayoutNode head;
	public LayoutNode tail;
}
