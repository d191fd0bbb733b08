// The accessibility delegate's part that SwitchTask kind 1 uses (copied Compose code).
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.Map;

/**
 * leftSlot and rightSlot pair with leftBounds and rightBounds, and xTracker and yTracker each
 * record one axis's scroll ranges.
 */
public abstract class ScaleHandler {
	public View view;
	public int leftSlot;
	public int rightSlot;
	public NodeBounds leftBounds;
	public NodeBounds rightBounds;
	public ScrollTracker xTracker;
	public ScrollTracker yTracker;

	public abstract int findTouchSlot(int id);

	// Slot by id.
	public abstract Map slots();

	/**
	 * Gives a slot's bounds as an Android Rect.
	 */
	public abstract Rect boundsOf(Slot slot);

	public abstract void commit(Key key);
}
