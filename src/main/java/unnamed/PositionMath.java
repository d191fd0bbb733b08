// Places a popup on one axis inside the window (Compose foundation's context menu positioning).
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProviderKt;

public final class PositionMath {
	public static int clampedPosition(int position, int popupLength, int windowLength, boolean closeAffinity) {
		// Forwards its four arguments unchanged to foundation's alignPopupAxis and returns its
		// result, so all the clamping rules live there.
		return ContextMenuPopupPositionProviderKt.alignPopupAxis(position, popupLength, windowLength, closeAffinity);
	}
}
