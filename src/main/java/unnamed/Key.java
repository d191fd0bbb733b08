// A layout node with its modifier node chain (copied Compose code).
package unnamed;

/**
 * Holds one mutable NodeChain reference, helper.
 */
public final class Key {
	public NodeChain helper;
}
