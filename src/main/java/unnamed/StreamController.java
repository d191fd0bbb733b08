// The session controller: one connection to a remote computer, its work queue, its listeners and its state.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// It is the handshake's authenticator (remote hello and sign-in step) and the channel's handler (type and
// payload), takes the signed-in channel (ChannelReadyListener), and hears the transport end before the sign-in (Function1).
public final class StreamController implements Authenticator, ChannelReadyListener, Function1 {
	// How long the computer has to answer the client hello.
	public static final double SIGN_IN_SECONDS = 10.0;
	/**
	 * The route to the computer: start() reads its host and port, and bridge decides between the
	 * private network and a direct TCP connection.
	 */
	public final ConnectionTarget target;
	/**
	 * Handed to the handshake state in start(), which uses it for the sign-in.
	 */
	public final String password;
	public final String deviceName;
	public final File downloads;
	// Takes a task (a Function0) to run on the UI thread.
	public final Function1 dispatcher;
	public final ConnectRequest request;
	// The session's one work queue: every session task is posted here.
	public final TypedHolder scheduler = new TypedHolder("farwink-session");
	/**
	 * Input is posted through the same queue. The constructor links the sender back to this
	 * session.
	 */
	public InputSender sender = new InputSender(this.scheduler);
	/**
	 * Receives every message type that received() does not handle itself.
	 */
	public final FileTransfers files = new FileTransfers(this);
	/**
	 * Created anew by each start().
	 */
	public HandshakeState handshake;
	// "Keep" was chosen with the code: after the sign-in the remote computer gets this device's key.
	public volatile boolean keepDevice;
	// When the last record arrived, in microseconds of System.nanoTime() / 1000.
	public long latestActivity;
	// This device's trusted-device key, and the identity key of the computer that trusts it ("trustedBy-" + id).
	public byte[] clientKey;
	public byte[] trustedKey;
	/**
	 * Every listener this class calls goes to the dispatcher, so it runs on the UI thread rather
	 * than on the work queue.
	 */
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
	public DisconnectReason disconnectReason;
	// The sign-in used this device's trusted-device key.
	public boolean trustedSignIn;
	// A six-digit code went out with the password.
	public boolean codeSent;
	// The remote computer ended the session itself (Bye), so it is not retried.
	public boolean endedByHost;
	// Set once the session is being closed.
	public boolean closing;
	// The signed-in record channel, or null before the sign-in.
	public RelayChannel controlSender;
	// The transport of the running session.
	public Transport transport;
	// The sign-in request waiting for an answer.
	public SignInAttempt signInAttempt;
	// The current media stream and its receiver (tag: its TcpConnection).
	public MediaStream mediaStream;
	public TaggedValue mediaReceiver;
	// The session screen's decoder while its surface exists.
	public volatile VideoDecoder decoder;
	// Media bytes of finished streams; ready streams ended so far.
	public long totalBytes;
	public int retryCount;
	// Where EventDispatcher kinds 3, 4, 6-9 and 11 hand incoming items. start() points three at the listener of the
	// same payload: the session info (3), the remote clipboard's String (9) and the StatsSnapshot (11, statistics,
	// from a stream's stop task); the session screen points the Boolean sink (4) at its blanked-screens state, from the
	// host's BlankScreens answer. Nothing makes kinds 6-8 and no message carries their payloads (the event classes are
	// empty), so which of the close, error and cursor listeners each of the other three sinks is stays unproven.
	public Function1 sessionSink;
	public Function1 blankScreensSink;
	public Function1 inputSink;
	public Function1 sessionStateSink;
	public Function1 errorSink;
	public Function1 clipboardSink;
	public Function1 statsSink;

	public StreamController(ConnectionTarget target, String password, String deviceName, File downloads, Function1 dispatcher,
			ConnectRequest request) {
		this.target = target;
		this.password = password;
		this.deviceName = deviceName;
		this.downloads = downloads;
		this.dispatcher = dispatcher;
		this.request = request;
		// Links the input sender back here before any task can use it. The sender was built with
		// this scheduler in its field initializer.
		this.sender.session = this;
	}

	// SessionTask kind 0: the transport of the target's route starts, and the handshake waits for it to open.
	public final void start() {
		// The sinks are copied from the listeners at this point, so listeners set after start() do
		// not reach kinds 3, 9 and 11.
		this.sessionSink = this.statusListener;
		this.clipboardSink = this.clipboardListener;
		this.statsSink = this.statsListener;
		ConnectionTarget target = this.target;
		// With a bridge, the private network session is used. Without one, a direct TCP connection
		// goes to the host, port and path.
		Transport transport = target.bridge != null ? new PrivateNetworkSession(target.port, this.scheduler, target.bridge, target.host)
				: new TcpConnection(target.host, target.port, this.scheduler, target.path);
		this.transport = transport;
		HandshakeState state = new HandshakeState();
		state.session = this;
		state.transport = transport;
		state.executor = this.scheduler;
		state.authenticator = this;
		state.onReady = this;
		// The saved trusted-device key and the identity that trusts it go to the handshake along
		// with the password.
		state.savedSecret = this.clientKey;
		state.savedIdentity = this.trustedKey;
		state.password = this.password;
		this.handshake = state;
		// Until the sign-in, every incoming message goes to the handshake's reply. handle() later
		// swaps this listener for the channel's.
		transport.setMessageListener(new SessionMessageHandler(1, state, HandshakeState.class, "reply", "reply([B)V", 0, (byte) 1));
		// This object's invoke hears a close that comes before the sign-in and fails the
		// handshake.
		transport.setCloseListener(this);
		// The open listener runs opened() through SessionTask kind 1. transport.start() comes
		// last, so all three listeners are set before anything can arrive.
		transport.setOpenListener(new SessionTask(this, (byte) 1));
		transport.start();
	}

	// SessionTask kind 1, the transport is open: the client hello goes out and the sign-in timeout starts.
	public final void opened() {
		SignInAttempt attempt = new SignInAttempt();
		this.signInAttempt = attempt;
		// Sends the client hello carrying this device's name.
		this.handshake.start(this.deviceName);
		// After SIGN_IN_SECONDS, EventDispatcher kind 1 checks this very attempt. signIn marks it
		// answered, and a newer attempt replaces the field without touching the old object.
		this.scheduler.scheduleDelayed(SIGN_IN_SECONDS, new EventDispatcher(this, attempt, (byte) 1));
	}

	// The transport ended before the sign-in finished.
	@Override
	public final Object invoke(Object reason) {
		// A null reason becomes the text Disconnected.
		this.handshake.fail(reason != null ? (String) reason : "Disconnected.", null);
		return Unit.INSTANCE;
	}

	@Override
	public final void accept(Object first, Object second) {
		// The handshake passes a RemoteInfo with its sign-in step, and the channel passes a
		// MessageType with its payload, so the type of the first argument picks the path.
		if (first instanceof RemoteInfo) {
			signIn((RemoteInfo) first, (AuthStep) second);
		} else {
			received((MessageType) first, (byte[]) second);
		}
	}

	// The remote hello is verified: a trusted device goes on with its key, a code is asked for when the computer
	// wants one, and otherwise the password goes on alone.
	public final void signIn(RemoteInfo remote, AuthStep step) {
		// The attempt is marked answered before anything else, so its sign-in timeout finds the
		// answer whichever branch follows.
		this.signInAttempt.answered = true;
		this.remote = remote;
		// The trusted check comes first, so a trusted device never gets the code prompt, even when
		// the computer's flags ask for a code.
		if (step.trusted) {
			this.trustedSignIn = true;
			step.handle(Boolean.TRUE);
		} else if ((remote.flags & SessionProtocol.CODE_REQUIRED) != 0) {
			// The step goes to the password listener on the UI thread, and this method returns
			// without answering it.
			this.dispatcher.invoke(new ListenerCall(this.passwordListener, step));
		} else {
			step.handle(Boolean.TRUE);
		}
	}

	// The sign-in succeeded: records from here on go through the channel.
	@Override
	public final void handle(Object value) {
		// The secure channel takes over: its session and handler point here, so its records come
		// back through accept.
		RelayChannel channel = ((SecureChannel) value).channel;
		channel.session = this;
		channel.handler = this;
		this.controlSender = channel;
		// Both transport listeners move to the channel: messages go to receive, and a close goes
		// to fail, replacing the handshake's listener and this object's invoke.
		this.transport.setMessageListener(new SessionMessageHandler(1, channel, RelayChannel.class, "receive", "receive([B)V", 0, (byte) 3));
		this.transport.setCloseListener(new SessionMessageHandler(1, channel, RelayChannel.class, "fail", "fail(Ljava/lang/String;)V", 0, (byte) 4));
		// Only when Keep was chosen and a key exists does the key go out as TrustDevice, after
		// which the trust listener runs.
		if (this.keepDevice && this.clientKey != null) {
			channel.send(MessageType.TrustDevice, this.clientKey);
			this.dispatcher.invoke(this.trustListener);
		}
	}

	// A message of the signed-in session.
	public final void received(MessageType type, byte[] payload) {
		// The time is stamped before the type is examined, so even a malformed record counts as
		// activity.
		this.latestActivity = System.nanoTime() / 1000L;
		try {
			if (type == MessageType.Status) {
				event(new StatusEvent(new String(payload, StandardCharsets.UTF_8)));
			} else if (type == MessageType.AwaitingAccept) {
				event(AwaitingAcceptEvent.INSTANCE);
			} else if (type == MessageType.Connected) {
				event(ConnectedEvent.INSTANCE);
			} else if (type == MessageType.SessionInfo) {
				SessionStatus status = new SessionStatus();
				// The session info is decoded here on the queue and handed to the UI thread inside
				// a SessionStatus.
				status.status = SessionProtocol.readSessionInfo(payload);
				this.dispatcher.invoke(new EventDispatcher(this, status, (byte) 3));
			} else if (type == MessageType.StreamStarted) {
				ByteReader reader = new ByteReader(payload, payload.length);
				// The first two shorts of the payload go to frameSizeListener as a two-element
				// array, in payload order.
				this.dispatcher.invoke(new ListenerCall(this.frameSizeListener, new int[]{reader.readShort(), reader.readShort()}));
			} else if (type == MessageType.Clipboard && payload.length > 0 && payload[0] == 1) {
				// The remote computer's copied text, after the leading 1 (EventDispatcher kind 5 writes the same).
				this.dispatcher.invoke(new EventDispatcher(this, new String(payload, 1, payload.length - 1, StandardCharsets.UTF_8), (byte) 9));
			} else if (type == MessageType.BlankScreens && payload.length > 0) {
				// The remote computer's screens are blank (1) or shown (0) now.
				this.dispatcher.invoke(new EventDispatcher(this, payload, (byte) 4));
			} else if (type == MessageType.MediaReady) {
				ByteReader reader = new ByteReader(payload, payload.length);
				// The port is read as a short, and the stream id is masked to 32 unsigned bits so
				// that a high bit does not make it negative.
				openMedia(reader.readShort(), reader.readInt() & 0xFFFFFFFFL);
			} else if (type == MessageType.Pong) {
				// The round trip of the Ping whose clock it carries back, in milliseconds.
				long sent = new ByteReader(payload, payload.length).readInt() & 0xFFFFFFFFL;
				// The difference is masked to 32 bits, so it stays correct after the clock wraps.
				// For example, a gap of 2,500 microseconds becomes 2.5 milliseconds.
				this.dispatcher.invoke(new ListenerCall(this.pingListener, ((System.nanoTime() / 1000L - sent) & 0xFFFFFFFFL) / 1000.0));
			} else {
				this.files.received(type, payload);
			}
		} catch (ProtocolException e) {
			// Any ProtocolException from the readers fails the channel with this one message.
			this.controlSender.fail("Received a malformed record.");
		}
	}

	// A media stream from the remote computer's UDP port: this device's hello goes there from a socket of its own,
	// and the stream's packets come back to it.
	public final void openMedia(int port, long streamId) {
		// Only one stream runs at a time, so a new MediaReady ends the current stream first.
		if (this.mediaStream != null) {
			this.mediaStream.end();
		}
		VideoDecoder video = this.decoder;
		if (video != null) {
			// The decoder's shown flag is cleared for the stream about to start.
			video.pictureShown = false;
		}
		MediaStream stream = new MediaStream();
		StreamDecoder decoder = new StreamDecoder();
		decoder.streamId = streamId;
		// The cipher key comes from the channel's receive key together with this stream's id.
		decoder.cipher = new TypedHolder(SessionProtocol.mediaKey(this.controlSender.receiveKey, streamId), (byte) 30);
		decoder.window = new ReceiveState();
		decoder.window.slots = new long[16];
		stream.decoder = decoder;
		stream.holder = this.scheduler;
		stream.ordering = new ReorderBuffer();
		stream.budget = new ReceiveState();
		// The stream's own stop task. StopStreamTask returns early for any other task object.
		stream.stopTask = new StopStreamTask(this, (byte) 9);
		stream.assembler = new FrameAssembler();
		// Frames go to StreamFrames, while completions and bit-rate samples go to the statistics
		// the stop task snapshots each second.
		stream.assembler.onFrame = new StreamFrames(this);
		stream.statistics = new StreamStatistics();
		stream.assembler.onComplete = stream.statistics;
		stream.assembler.onBitrate = stream.statistics;
		// The audio listener receives the stream's data directly.
		stream.dataSink = this.audioListener;
		try {
			stream.socket = new DatagramSocket();
			// Connecting fixes the remote address, so the socket sends only to that host and port.
			// The hello sent next is what the stream's packets come back to.
			stream.socket.connect(new InetSocketAddress(this.target.host, port));
			byte[] hello = SessionProtocol.mediaHello(streamId);
			stream.socket.send(new DatagramPacket(hello, hello.length));
		} catch (IOException e) {
			// On an I/O failure the new stream never becomes current and no receiver thread
			// starts.
			stream.socket.close();
			return;
		}
		// The stream is made current only after its hello has been sent.
		this.mediaStream = stream;
		Thread receiver = new Thread(new TaskDispatcher2(stream, (byte) 16), "media-in");
		// A daemon thread, so the receiver does not keep the process alive.
		receiver.setDaemon(true);
		receiver.start();
	}

	// A session event for the activity's handler (SwitchTask's default kind), on the UI thread.
	public final void event(SessionEvent event) {
		// SwitchTask kind 29 runs the event on the UI thread through the dispatcher.
		this.dispatcher.invoke(new SwitchTask(this, event, (byte) 29));
	}

	public final void channelFailed(RelayChannel channel, String message) {
		// Whether the host ended the channel is recorded before closing, and it decides whether
		// the session is retried.
		this.endedByHost = channel.ended;
		closeWithError(message);
	}

	// Ends the session with an error text.
	public final void closeWithError(String message) {
		// Only the first call announces a DisconnectedEvent. Later calls find closing already set
		// and stay silent.
		if (shutDown(false)) {
			event(new DisconnectedEvent(message));
		}
	}

	// SessionTask kind 3: this device ends the session, saying Bye when signed in.
	public final void close() {
		// A local close sends no DisconnectedEvent.
		shutDown(true);
	}

	// Ends the session once, false when it is already ending: the media stream ends, Bye goes out when asked for
	// and signed in, the transport closes and the work queue stops.
	private boolean shutDown(boolean sayBye) {
		// The closing flag makes the shutdown run once. The order matters: the media stream ends
		// first, Bye goes out while the channel can still send, and the queue stops last, after
		// the transport.
		if (this.closing) {
			return false;
		}
		this.closing = true;
		if (this.mediaStream != null) {
			this.mediaStream.end();
		}
		if (sayBye && this.controlSender != null) {
			// Bye carries an empty payload.
			this.controlSender.send(MessageType.Bye, new byte[0]);
		}
		if (this.transport != null) {
			this.transport.close();
		}
		((ScheduledThreadPoolExecutor) this.scheduler.getValue()).shutdown();
		return true;
	}

	// The time of the last control activity, in microseconds of System.nanoTime() / 1000.
	public final long getLatestActivity() {
		return this.latestActivity;
	}

	// Hands a video frame on to the decoder.
	public final void queueFrame(OutgoingFrame frame) {
		VideoDecoder decoder = this.decoder;
		// A frame is dropped when there is no decoder or the decoder is not accepting.
		if (decoder != null && decoder.accepting) {
			FrameQueue queue = decoder.frameQueue;
			// The queue lock guards both the tracker and the byte count, so a thread taking the
			// same lock sees both change together.
			synchronized (queue) {
				queue.tracker.addLast(frame);
				int length = frame.payload.length;
				for (Object set : frame.parameterSets) {
					length += ((byte[]) set).length;
				}
				// index grows by the frame's bytes plus its parameter sets. For example, a
				// 1,000-byte payload with sets of 20 and 8 bytes adds 1,028.
				queue.index += length;
			}
			// The signal is released after the lock is let go, counting one more queued frame for
			// the decoder.
			decoder.frameSignal.release();
		}
	}
}
