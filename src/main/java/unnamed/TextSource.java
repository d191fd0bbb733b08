// The laid-out text a selection range refers to (Compose's TextLayoutResult, held in layout).
package unnamed;

import androidx.compose.ui.text.TextLayoutResult;

public final class TextSource {
	/**
	 * Set once in the constructor; TextPositions reads it for bidi directions.
	 */
	public final TextLayoutResult layout;

	public TextSource(TextLayoutResult layout) {
		this.layout = layout;
	}
}
