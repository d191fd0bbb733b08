// A commit-text edit command: text and new cursor position (copied Compose code).
package unnamed;

public final class TextEvent {
	public final String text;
	/**
	 * The cursor position is stored as given; nothing here checks its range.
	 */
	public final int newCursorPosition;

	public TextEvent(String text, int newCursorPosition) {
		this.text = text;
		this.newCursorPosition = newCursorPosition;
	}
}
