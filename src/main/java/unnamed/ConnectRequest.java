// A request to connect through a given route; cancelled when the password prompt has to come first.
package unnamed;

/**
 * cancel only sets a flag and stops nothing by itself. Whoever runs the request has to check
 * cancelled before connecting.
 */
public final class ConnectRequest {
	public final ConnectionTarget target;

	public ConnectRequest(ConnectionTarget target) {
		this.target = target;
	}

	public boolean cancelled;

	public final void cancel() {
		this.cancelled = true;
	}
}
