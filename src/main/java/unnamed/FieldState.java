// The legacy text field's state as its copied cursor modifier reads it (foundation's internal LegacyTextFieldState).
package unnamed;

public final class FieldState {
	public boolean focused;

	public final boolean isFocused() {
		return this.focused;
	}
}
