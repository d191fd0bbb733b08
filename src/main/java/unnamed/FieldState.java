// The legacy text field's state as its copied cursor modifier reads it (foundation's internal LegacyTextFieldState).
package unnamed;

import androidx.compose.ui.text.TextLayoutResult;

public final class FieldState {
	/**
	 * Starts false by default; isFocused returns it unchanged, so readers see exactly the last
	 * value written.
	 */
	public boolean focused;
	// The field's last text layout, or null before the first one.
	public TextLayoutResult layoutResult;

	public final boolean isFocused() {
		return this.focused;
	}
}
