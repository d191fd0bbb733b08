// The prefetch scheduler LazyLayout tags onto its host View (foundation's internal AndroidPrefetchScheduler).
package unnamed;

import android.view.View;

public final class ViewPrefetcher implements Prefetcher {
	/**
	 * The host view is final and set once, for the prefetcher's whole lifetime.
	 */
	public final View view;

	public ViewPrefetcher(View view) {
		this.view = view;
	}
}
