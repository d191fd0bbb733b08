// Clipboard text to send to the remote computer.
package unnamed;

public final class PlainText {
	/**
	 * Stored once as given and never changed.
	 */
	public final String text;

	public PlainText(String text) {
		this.text = text;
	}
}
