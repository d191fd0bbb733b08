// A listing of the routes to the remote computer, run on its own executor.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ListingJob {
	public final TypedHolder executor = new TypedHolder("farwink-listing");
	// Receives each route found.
	public final Function1 onFound;
	// Receives the ListingResult.
	public Function1 onDone;

	public ListingJob(Function1 onFound) {
		this.onFound = onFound;
	}
}
