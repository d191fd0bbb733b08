// The result of a route listing: the connection handle of the route found, or null.
package unnamed;

/**
 * Immutable: the handle is fixed at construction, and the class holds no other state.
 */
public final class ListingResult {
	public final TransferHandle value;

	public ListingResult(TransferHandle value) {
		this.value = value;
	}
}
