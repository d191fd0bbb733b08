// Screen positions of a MotionEvent's first two pointers (API 29+, used for touchpad gesture centres).
package unnamed;

import android.view.MotionEvent;

/**
 * Raw coordinates ignore the view's own position, so gesture centres stay fixed on screen; secondX
 * and secondY throw unless at least two pointers are down.
 */
public final class MotionEvents {
	public static float firstX(MotionEvent event) {
		return event.getRawX(0);
	}

	public static float firstY(MotionEvent event) {
		return event.getRawY(0);
	}

	public static float secondX(MotionEvent event) {
		return event.getRawX(1);
	}

	public static float secondY(MotionEvent event) {
		return event.getRawY(1);
	}
}
