// LazyLayout's modifier element carrying its prefetch state (foundation's internal TraversablePrefetchStateModifierElement).
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.ui.Modifier;

/**
 * A plain Modifier.Element holding one prefetch state, fixed at construction, for whatever reads
 * the modifier chain to find it.
 */
public final class ModifierLeaf implements Modifier.Element {
	public final LazyLayoutPrefetchState prefetchState;

	public ModifierLeaf(LazyLayoutPrefetchState prefetchState) {
		this.prefetchState = prefetchState;
	}
}
