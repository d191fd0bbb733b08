// An open connection handed over by a route listing.
package unnamed;

public interface TransferHandle {
	/**
	 * The only operation; holders close the connection through it.
	 */
	void close();
}
