// LazyLayout's DisposableEffect that installs the prefetch handle provider on its prefetch state.
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.ui.layout.SubcomposeLayoutState;

import kotlin.jvm.functions.Function1;

/**
 * Holds the four objects LazyLayout's prefetch effect works with: the prefetch state, the item
 * content factory, the subcompose layout state and the prefetcher.
 */
public final class Combiner implements Function1 {
	public final LazyLayoutPrefetchState prefetchState;
	public final ItemContentFactory factory;
	public final SubcomposeLayoutState subcomposeState;
	public final Prefetcher prefetcher;

	/** Kind 2 (LazyLayout's effect) is the only kind built. */
	public Combiner(LazyLayoutPrefetchState prefetchState, ItemContentFactory factory, SubcomposeLayoutState subcomposeState, Prefetcher prefetcher, byte kind) {
		this.prefetchState = prefetchState;
		this.factory = factory;
		this.subcomposeState = subcomposeState;
		this.prefetcher = prefetcher;
	}

	@Override
	public final Object invoke(Object scope) {
		throw new UnsupportedOperationException("library copy: lazy layout prefetch");
	}
}
