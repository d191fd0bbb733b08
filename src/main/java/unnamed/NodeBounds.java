// An accessibility node whose screen bounds are kept up to date (copied Compose code).
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeBounds {
	/**
	 * Null until a caller assigns a node, since nothing here sets it.
	 */
	public AccessibilityNodeInfo node;
}
