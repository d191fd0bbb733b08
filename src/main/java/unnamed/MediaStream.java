// One UDP media stream of a session: TaskDispatcher2's receive loop reads its socket, EventDispatcher (default kind) opens and reassembles its packets.
package unnamed;

import java.net.DatagramSocket;

import kotlin.jvm.functions.Function1;

/**
 * Shared state of one stream; stopped and closed are volatile so the receiving thread sees end's
 * writes at once.
 */
public final class MediaStream {
	public volatile boolean stopped;
	public volatile boolean closed;
	public DatagramSocket socket;
	public TypedHolder holder;
	public StreamDecoder decoder;
	public long lastReceiveMicros;
	public long byteCount;
	public ReorderBuffer ordering;
	public ReceiveState budget;
	public boolean ready;
	public StopStreamTask stopTask;
	public FrameAssembler assembler;
	// Its assembler's completed groups and bit-rate samples.
	public StreamStatistics statistics;
	public Function1 dataSink;

	// Ends the receive loop and the opening of packets.
	public final void end() {
		this.stopped = true;
		this.closed = true;
		// Closing the socket makes a receive blocked on it throw SocketException, which is what
		// lets the loop leave.
		this.socket.close();
	}
}
