// A node's action at an offset (copied Compose code, SessionMessageHandler kind 7).
package unnamed;

/**
 * Both fields are final and set once: the node, and an offset held in one long.
 */
public final class StreamAction {
	public final OffsetNode node;
	public final long offset;

	public StreamAction(OffsetNode node, long offset) {
		this.node = node;
		this.offset = offset;
	}
}
