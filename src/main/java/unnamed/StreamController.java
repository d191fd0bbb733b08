// The session controller: one connection to a remote computer, its work queue, its listeners and its state.
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StreamController {
	public final ConnectionTarget target;
	public final String password;
	public final String deviceName;
	public final File downloads;
	// Takes a task (a Function0) to run on the UI thread.
	public final Function1 dispatcher;
	public final ConnectRequest request;
	// The session's one work queue: every session task is posted here.
	public final TypedHolder scheduler = new TypedHolder("farwink-session");
	public InputSender sender;
	public byte[] clientKey;
	public byte[] trustedKey;
	public Function0 connectionListener;
	public Function1 closeListener;
	public Function0 trustListener;
	public Function1 passwordListener;
	public Function1 infoListener;
	public Function1 frameSizeListener;
	public Function1 errorListener;
	public Function1 cursorListener;
	public Function1 clipboardListener;
	public Function1 fileOfferListener;
	public Function1 fileListener;
	public Function1 statsListener;
	public Function1 audioListener;
	public Function1 statusListener;
	public Function1 pingListener;
	// The remote computer's hello, once the handshake has it.
	public RemoteInfo remote;
	// Why the session ended, or null.
	public DisconnectReason peerLink;
	public boolean paused;
	public boolean started;
	public boolean active;
	// Set once the session is being closed.
	public boolean closing;
	// The signed-in record channel, or null before the sign-in.
	public RelayChannel controlSender;
	// The transport of the running session.
	public Transport transport;
	// The sign-in request waiting for an answer.
	public SignInAttempt authenticator;
	// The current media stream and its receiver (tag: its TcpConnection).
	public MediaStream mediaStream;
	public TaggedValue mediaReceiver;
	// Media bytes of finished streams; ready streams ended so far.
	public long totalBytes;
	public int retryCount;
	// Where EventDispatcher kinds 3, 4, 6-9 and 11 hand incoming items.
	public Function1 sessionSink;
	public Function1 mediaSink;
	public Function1 inputSink;
	public Function1 sessionStateSink;
	public Function1 errorSink;
	public Function1 clipboardSink;
	public Function1 cursorSink;

	public StreamController(ConnectionTarget target, String password, String deviceName, File downloads, Function1 dispatcher,
			ConnectRequest request) {
		this.target = target;
		this.password = password;
		this.deviceName = deviceName;
		this.downloads = downloads;
		this.dispatcher = dispatcher;
		this.request = request;
	}

	// Ends the session with an error text.
	public final void closeWithError(String message) {
		throw new UnsupportedOperationException("session sign-in");
	}

	// The time of the last control activity, in microseconds of System.nanoTime() / 1000.
	public final long getLatestActivity() {
		throw new UnsupportedOperationException("reconnect");
	}

	// Hands a video frame on to the decoder.
	public final void send(OutgoingFrame frame) {
		throw new UnsupportedOperationException("video");
	}
}
