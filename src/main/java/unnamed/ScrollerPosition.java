// A text field's scroll position as the copied scroll wrapper reads it (foundation's internal TextFieldScrollerPosition).
package unnamed;

public final class ScrollerPosition {
	public float offset;
	/**
	 * Both are mutable and start at 0f.
	 */
	public float maximum;
}
