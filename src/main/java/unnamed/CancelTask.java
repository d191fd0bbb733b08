// Cancels a route listing on the listing's own queue.
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * When invoked, sets the cancelled flag of the ListingJob it holds and returns Unit. The listing
 * must be a ListingJob, or the cast fails.
 */
public final class CancelTask implements Function0 {
	public final Object listing;
	public final byte kind;

	public CancelTask(Object listing, byte kind) {
		this.listing = listing;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		((ListingJob) this.listing).cancelled = true;
		return kotlin.Unit.INSTANCE;
	}
}
