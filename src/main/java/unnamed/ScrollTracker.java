// Records the scroll range of a node (copied Compose code, SwitchTask kind 1).
package unnamed;

import androidx.compose.ui.semantics.ScrollAxisRange;

public interface ScrollTracker {
	/**
	 * id names the node whose range is recorded.
	 */
	void record(int id, ScrollAxisRange range);
}
