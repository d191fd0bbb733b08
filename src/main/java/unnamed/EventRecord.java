// A pointer event record: kind 23 holds the pointer list and its MotionEvent (TouchTracker), kind 12 the change map and the source record (TypedHolder kind 20).
package unnamed;

public final class EventRecord {
	public final Object pointers;
	public final Object source;
	/**
	 * Readers must check kind before casting pointers and source, as the two fields hold different
	 * types under each kind.
	 */
	public final byte kind;

	public EventRecord(Object pointers, Object source, byte kind) {
		this.pointers = pointers;
		this.source = source;
		this.kind = kind;
	}
}
