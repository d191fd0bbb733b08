// One end of a text selection: direction, offset and selectable id (Compose's Selection.AnchorInfo).
package unnamed;

/**
 * The three fields are final and set once by the constructor, so a span never changes.
 */
public final class Span {
	public final Object direction;
	public final int offset;
	/**
	 * Names the selectable within which the offset counts.
	 */
	public final long selectableId;

	public Span(Object direction, int offset, long selectableId) {
		this.direction = direction;
		this.offset = offset;
		this.selectableId = selectableId;
	}
}
