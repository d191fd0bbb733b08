// A route a listing reached: its target and the socket that answered, open until the route is used or dropped.
package unnamed;

import java.net.Socket;

public final class FoundRoute implements TransferHandle {
	public final ConnectionTarget target;
	/**
	 * Already connected when the route is built; whoever drops the route must call close.
	 */
	public final Socket socket;

	public FoundRoute(ConnectionTarget target, Socket socket) {
		this.target = target;
		this.socket = socket;
	}

	@Override
	public final void close() {
		// Any error while closing is ignored, so close itself never throws.
		try {
			this.socket.close();
		} catch (Exception e) {
		}
	}
}
