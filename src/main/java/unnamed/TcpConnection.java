// A framed TCP connection to the remote computer: TaskDispatcher2 kind 12 resolves and connects it, SocketWorker reads and writes it.
package unnamed;

import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TcpConnection implements Transport {
	public final String host;
	public final int port;
	public final TypedHolder dispatcher;
	public final String name;
	/**
	 * Holds framed byte arrays for the writer; an empty array is the stop signal that close adds.
	 */
	public final LinkedBlockingQueue outgoing = new LinkedBlockingQueue();
	/**
	 * send adds each framed length and this class never subtracts, so getQueuedCount reports the
	 * bytes queued so far.
	 */
	public final AtomicInteger pendingBytes = new AtomicInteger();
	/**
	 * Volatile so the connect, read, write and caller threads see a close at once.
	 */
	public volatile boolean closed;
	public Function0 onOpen;
	public Function1 onData;
	public Function1 onClosed;
	public Socket socket;

	public TcpConnection(String host, int port, TypedHolder dispatcher, String name) {
		this.host = host;
		this.port = port;
		this.dispatcher = dispatcher;
		this.name = name;
	}

	/**
	 * Daemon threads, so these workers never keep the process alive on their own.
	 */
	public static void startThread(Runnable job, String name) {
		Thread thread = new Thread(job, name);
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public final void start() {
		// Resolving and connecting run on their own thread, so start returns at once.
		startThread(new TaskDispatcher2(this, (byte) 12), "farwink-connect");
	}

	// The connected socket, on the dispatcher (DispatchRunnable kind 13): the reader and writer start.
	public final void opened(Socket socket) {
		// If close ran while connecting, the new socket goes straight to a closing worker and no
		// reader, writer or open listener starts.
		if (this.closed) {
			startThread(new SocketWorker(this, socket, (byte) 0), "farwink-close");
			return;
		}
		// The socket is stored before the workers start so that a later close can find and close
		// it.
		this.socket = socket;
		startThread(new SocketWorker(this, socket, (byte) 1), "farwink-read");
		startThread(new SocketWorker(this, socket, (byte) 2), "farwink-write");
		// The listener is read into a local once, so a change between the null check and the call
		// cannot cause a NullPointerException.
		Function0 listener = this.onOpen;
		if (listener != null) {
			listener.invoke();
		}
	}

	// Queues the frame with its length; frames sent before the socket opens go out once it does.
	@Override
	public final void send(byte[] frame) {
		// After close, frames are dropped silently.
		if (!this.closed) {
			// The counted length is the framed size, header included, not the payload size.
			byte[] bytes = SessionProtocol.frame(frame);
			this.pendingBytes.addAndGet(bytes.length);
			this.outgoing.add(bytes);
		}
	}

	@Override
	public final void close() {
		if (!this.closed) {
			// Setting the flag first makes a second close do nothing.
			this.closed = true;
			// The empty frame stops the writer.
			this.outgoing.add(new byte[0]);
			// Before the socket opens this is null; opened then sees closed and closes the socket
			// itself.
			Socket socket = this.socket;
			if (socket != null) {
				startThread(new SocketWorker(this, socket, (byte) 0), "farwink-close");
			}
		}
	}

	// Ends the connection and reports why (ConnectionEndTask, ConnectionErrorTask).
	public final void closeWith(String reason) {
		// Checked first, so onClosed fires at most once, and never if close was called directly.
		if (!this.closed) {
			close();
			Function1 listener = this.onClosed;
			if (listener != null) {
				listener.invoke(reason);
			}
		}
	}

	@Override
	public final int getQueuedCount() {
		return this.pendingBytes.get();
	}

	@Override
	public final String getNetworkName() {
		return this.name;
	}

	// Each received frame.
	@Override
	public final void setMessageListener(Function1 listener) {
		this.onData = listener;
	}

	// The reason the connection ended.
	@Override
	public final void setCloseListener(Function1 listener) {
		this.onClosed = listener;
	}

	// The connection is open.
	@Override
	public final void setOpenListener(Function0 listener) {
		this.onOpen = listener;
	}
}
