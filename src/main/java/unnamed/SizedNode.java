// A node with a packed size (copied Compose code).
package unnamed;

public interface SizedNode {
	/**
	 * The width and height packed into one long, the way Compose packs sizes.
	 */
	long size();
}
