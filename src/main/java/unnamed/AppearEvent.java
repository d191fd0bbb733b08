// A content-capture event: a semantics node id appearing or disappearing.
package unnamed;

/**
 * An immutable record of one content-capture event: the node id, its timestamp, whether the node
 * appeared or disappeared, and an untyped structure object that goes with it.
 */
public final class AppearEvent {
	public final int id;
	public final long timestamp;
	public final EventType type;
	public final Object structure;

	public AppearEvent(int id, long timestamp, EventType type, Object structure) {
		this.id = id;
		this.timestamp = timestamp;
		this.type = type;
		this.structure = structure;
	}
}
