// Reports a TcpConnection failure with its text (kind 0: reader, 1: writer, 2: connect, 3: resolve).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Invoking it closes the connection with the stored message text. The kind marks which stage
 * failed but does not change what invoke does.
 */
public final class ConnectionErrorTask implements Function0 {
	public final TcpConnection connection;
	public final String message;
	public final byte kind;

	public ConnectionErrorTask(TcpConnection connection, String message, byte kind) {
		this.connection = connection;
		this.message = message;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		this.connection.closeWith(this.message);
		return Unit.INSTANCE;
	}
}
