// A framed TCP connection to the remote computer: TaskDispatcher2 kind 12 resolves and connects it, SocketWorker reads and writes it.
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TcpConnection {
	public final String host;
	public final int port;
	public final TypedHolder dispatcher;
	public final String name;
	public final LinkedBlockingQueue outgoing = new LinkedBlockingQueue();
	public final AtomicInteger pendingBytes = new AtomicInteger();
	public volatile boolean closed;
	public Function0 onOpen;
	public Function1 onData;
	public Function1 onClosed;

	public TcpConnection(String host, int port, TypedHolder dispatcher, String name) {
		this.host = host;
		this.port = port;
		this.dispatcher = dispatcher;
		this.name = name;
	}

	public final void start() {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final void send(byte[] frame) {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final void close() {
		throw new UnsupportedOperationException("session sign-in");
	}
}
