// A text (copied Compose code).
package unnamed;

public final class TextBuffer {
	/**
	 * Mutable; holders read and replace the text directly.
	 */
	public String text;
}
