// Reports the end of a TcpConnection's stream (kind 0: bad frame length, 1: end of stream), posted by SocketWorker.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Invoking it closes the connection with one of two fixed messages chosen by kind. Kind 0 gives
 * "The connection ended." and any other kind gives the remote-closed message.
 */
public final class ConnectionEndTask implements Function0 {
	public final TcpConnection connection;
	public final byte kind;

	public ConnectionEndTask(TcpConnection connection, byte kind) {
		this.connection = connection;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		this.connection.closeWith(this.kind == 0 ? "The connection ended." : "The remote computer closed the connection.");
		return Unit.INSTANCE;
	}
}
