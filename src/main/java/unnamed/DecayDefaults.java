// The platform's scroll friction, used for fling decay.
package unnamed;

import android.view.ViewConfiguration;

public final class DecayDefaults {
	/**
	 * Read once when the class is initialized and shared from then on.
	 */
	public static final float standard = ViewConfiguration.getScrollFriction();
}
