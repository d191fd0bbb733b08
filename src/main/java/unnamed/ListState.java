// What the lazy list prefetch (TypedHolder.schedulePrefetch) reads of a list state (Compose foundation LazyListState).
package unnamed;

import androidx.compose.runtime.State;

/**
 * Exposes the layout info as a State, the prefetch state, and a boolean high-priority flag.
 */
public interface ListState {
	State getLayoutInfoState();

	PrefetchState getPrefetchState();

	boolean getHighPriority();
}
