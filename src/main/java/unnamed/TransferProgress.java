// The progress of a file transfer, as the session reports it: bytes done of the total, or the error that ended it.
package unnamed;

/**
 * Immutable; the constructor stores values unchecked, so done may exceed total or total may be
 * zero.
 */
public final class TransferProgress {
	public final String name;
	public final long done;
	public final long total;
	// Sent from this device, rather than received into the downloads folder.
	public final boolean upload;
	/**
	 * The error text; the fields do not tie it to the counts.
	 */
	public final String error;

	public TransferProgress(String name, long done, long total, boolean upload, String error) {
		this.name = name;
		this.done = done;
		this.total = total;
		this.upload = upload;
		this.error = error;
	}
}
