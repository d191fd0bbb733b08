// The copied cursor modifier's blink animation state (foundation's internal CursorAnimationState).
package unnamed;

public final class CursorAnimation {
	public final boolean blinkEnabled;

	public CursorAnimation(boolean blinkEnabled) {
		this.blinkEnabled = blinkEnabled;
	}
}
