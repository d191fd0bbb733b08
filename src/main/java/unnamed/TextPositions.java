// Text position helpers for SelectionInfo.
package unnamed;

import androidx.compose.ui.text.style.ResolvedTextDirection;

public final class TextPositions {
	// The bidi run direction at the offset.
	public static ResolvedTextDirection positionAt(TextSource source, int offset) {
		// Delegates to the TextLayoutResult's getBidiRunDirection, which handles out-of-range
		// offsets itself.
		return source.layout.getBidiRunDirection(offset);
	}
}
