// Stand-in for the remote computer's host program, which can't be had here: a plain server on 127.0.0.1 that speaks
// the server side of the session protocol with the app's own definitions (unnamed.SessionProtocol, MessageType,
// ResultCode, CipherState). It signs its hello with a real Ed25519 key, agrees a key over X25519, checks the
// password (and the six-digit code, or a trusted device's key, when it is given a code), then sends a status,
// its session info (OS name, two displays (HostDisplays), file transfer, clipboard) and Connected, answers StreamSettings with
// StreamStarted (and a HostMedia stream), and says Bye when it stops. A session on its own network is free; one that arrives on the
// private-network port, or from an address outside the local networks, is answered as unpaid.
// Start: HostStandIn <port> <password> [--code 123456] [--private-port <port>] [--folder DIR (files, HostFiles)]
package host;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

import unnamed.ByteReader;
import unnamed.ByteWriter;
import unnamed.CipherState;
import unnamed.CurveKey;
import unnamed.DelegateMeasure;
import unnamed.Display;
import unnamed.MessageType;
import unnamed.RemoteSession;
import unnamed.ResultCode;
import unnamed.SecureRandomHolder;
import unnamed.SessionProtocol;

public class HostStandIn {
	public final ServerSocket server;
	public final ServerSocket privateServer;
	public final String password;
	// The six-digit code this host asks for with the password, or null.
	public volatile String code;
	public final Ed25519PrivateKeyParameters signingKey = new Ed25519PrivateKeyParameters(SecureRandomHolder.INSTANCE);
	public final CurveKey identity = new CurveKey();
	public final byte[] hostId = new byte[16];
	public final List<byte[]> trustedDevices = Collections.synchronizedList(new ArrayList<>());
	public final List<Session> sessions = Collections.synchronizedList(new ArrayList<>());
	// Each message received after the sign-in, as "Type" or "Type: detail".
	public final List<String> received = Collections.synchronizedList(new ArrayList<>());
	public final HostFiles files = new HostFiles();
	public HostMedia media = new HostMedia();
	public final List<String> input = Collections.synchronizedList(new ArrayList<>());

	public HostStandIn(int port, String password, int privatePort) throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		this.server = new ServerSocket(port, 8, loopback);
		this.privateServer = privatePort >= 0 ? new ServerSocket(privatePort, 8, loopback) : null;
		this.password = password;
		SecureRandomHolder.INSTANCE.nextBytes(this.hostId);
		listen(this.server, false);
		if (this.privateServer != null) {
			listen(this.privateServer, true);
		}
	}

	public static void main(String[] args) throws Exception {
		int privatePort = -1;
		String code = null;
		for (int i = 2; i + 1 < args.length; i += 2) {
			if (args[i].equals("--code")) {
				code = args[i + 1];
			} else if (args[i].equals("--private-port")) {
				privatePort = Integer.parseInt(args[i + 1]);
			}
		}
		HostStandIn host = new HostStandIn(Integer.parseInt(args[0]), args[1], privatePort);
		host.code = code;
		HostFiles.configure(host, args);
		Runtime.getRuntime().addShutdownHook(new Thread(host::close));
		System.out.println("Host stand-in on 127.0.0.1:" + host.server.getLocalPort()
				+ (privatePort >= 0 ? ", private network on port " + host.privateServer.getLocalPort() : "") + "; Ctrl-C stops it");
		Thread.currentThread().join();
	}

	public final int port() {
		return this.server.getLocalPort();
	}

	private void listen(ServerSocket socket, boolean privateNetwork) {
		Thread thread = new Thread(() -> {
			while (!socket.isClosed()) {
				try {
					Session session = new Session(socket.accept(), privateNetwork);
					this.sessions.add(session);
					Thread worker = new Thread(session::run, "host-session");
					worker.setDaemon(true);
					worker.start();
				} catch (IOException e) {
					return;
				}
			}
		}, "host-accept");
		thread.setDaemon(true);
		thread.start();
	}

	// Stops listening and ends every session with Bye.
	public final void close() {
		try {
			this.server.close();
			if (this.privateServer != null) {
				this.privateServer.close();
			}
		} catch (IOException e) {}
		for (Session session : this.sessions.toArray(new Session[0])) {
			session.end("The remote computer ended the session.");
		}
	}

	// Drops every connection without a word, as a crash or a lost network would.
	public final void drop() {
		for (Session session : this.sessions.toArray(new Session[0])) {
			session.closeSocket();
		}
	}

	// The hello's signature; a test may spoil it.
	protected byte[] sign(byte[] message) {
		Ed25519Signer signer = new Ed25519Signer();
		signer.init(true, this.signingKey);
		signer.update(message, 0, message.length);
		return signer.generateSignature();
	}

	// A sealed record as it goes on the wire; a test may spoil it.
	protected byte[] wire(byte[] record) {
		return record;
	}

	public final class Session {
		public final Socket socket;
		public final boolean privateNetwork;
		public CipherState sendCipher;
		public String deviceName;

		Session(Socket socket, boolean privateNetwork) {
			this.socket = socket;
			this.privateNetwork = privateNetwork;
		}

		void run() {
			try {
				DataInputStream in = new DataInputStream(this.socket.getInputStream());
				if (signIn(in)) {
					serve(in);
				}
			} catch (Exception e) {
				// The device went away.
			} finally {
				closeSocket();
				sessions.remove(this);
			}
		}

		private byte[] readFrame(DataInputStream in) throws IOException {
			byte[] frame = new byte[in.readInt()];
			in.readFully(frame);
			return frame;
		}

		private byte[] readMessage(DataInputStream in, MessageType type) throws IOException {
			byte[] frame = readFrame(in);
			if (frame.length == 0 || frame[0] != type.code) {
				throw new IOException("expected " + type);
			}
			return Arrays.copyOfRange(frame, 1, frame.length);
		}

		private synchronized void write(byte[] body) throws IOException {
			DataOutputStream out = new DataOutputStream(this.socket.getOutputStream());
			out.write(SessionProtocol.frame(body));
			out.flush();
		}

		// The handshake: hello, signed hello, the proof of the password, code or trusted device, the result.
		private boolean signIn(DataInputStream in) throws IOException {
			byte[] hello = readMessage(in, MessageType.ClientHello);
			ByteReader reader = new ByteReader(hello, hello.length);
			int version = reader.readShort();
			byte[] nonce = reader.readBytes(32);
			byte[] clientKey = reader.readBytes(32);
			this.deviceName = ByteReader.readString(reader);
			CurveKey key = new CurveKey();
			ByteWriter fields = new ByteWriter();
			fields.writeShort(SessionProtocol.VERSION);
			ByteWriter.writeBytes(fields, key.publicKey());
			ByteWriter.writeBytes(fields, identity.publicKey());
			ByteWriter.writeBytes(fields, signingKey.generatePublicKey().getEncoded());
			ByteWriter.writeBytes(fields, hostId);
			fields.writeString("Stand-in host");
			fields.writeString(System.getProperty("user.name", "user"));
			fields.writeByte(0);
			byte[] signed = SecureRandomHolder.digest(new byte[][]{nonce, fields.toByteArray()});
			String code = HostStandIn.this.code;
			ByteWriter reply = new ByteWriter();
			ByteWriter.writeBytes(reply, fields.toByteArray());
			ByteWriter.writeBytes(reply, sign(signed));
			reply.writeInt(code != null ? SessionProtocol.CODE_REQUIRED | SessionProtocol.TRUST_ALLOWED : 0);
			write(SessionProtocol.message(MessageType.ServerHello, reply.toByteArray()));
			if (version != SessionProtocol.VERSION) {
				return false;
			}
			DelegateMeasure keys = SessionProtocol.keys(key.agree(clientKey), hello, signed, false);
			byte[] auth = readMessage(in, MessageType.Auth);
			byte[] proof = Arrays.copyOfRange(auth, 1, auth.length);
			boolean ok = false;
			if (auth[0] == SessionProtocol.BY_DEVICE && code != null) {
				for (byte[] device : trustedDevices.toArray(new byte[0][])) {
					ok |= MessageDigest.isEqual(proof, SessionProtocol.deviceProof(keys, device));
				}
			} else if (auth[0] == (code != null ? SessionProtocol.BY_PASSWORD_AND_CODE : SessionProtocol.BY_PASSWORD)) {
				ok = MessageDigest.isEqual(proof, SessionProtocol.passwordProof(keys, password, code != null ? code : ""));
			}
			if (!ok) {
				write(new byte[]{(byte) MessageType.AuthResult.code, (byte) ResultCode.BadPassword.code});
				return false;
			}
			ByteWriter result = new ByteWriter();
			result.writeByte(ResultCode.Ok.code);
			ByteWriter.writeBytes(result, SessionProtocol.hostConfirm(keys));
			write(SessionProtocol.message(MessageType.AuthResult, result.toByteArray()));
			this.sendCipher = new CipherState((byte[]) keys.sendKey);
			this.receiveCipher = new CipherState((byte[]) keys.receiveKey);
			this.trustAllowed = code != null && auth[0] == SessionProtocol.BY_PASSWORD_AND_CODE;
			return true;
		}

		public CipherState receiveCipher;
		public boolean trustAllowed;
		// The frame rate the device last asked for.
		public int fps;

		public synchronized void send(MessageType type, byte[] payload) throws IOException {
			for (Object record : SessionProtocol.records(this.sendCipher, type, payload)) {
				write(wire((byte[]) record));
			}
		}

		private boolean local() {
			InetAddress address = this.socket.getInetAddress();
			return !this.privateNetwork && (address.isLoopbackAddress() || address.isSiteLocalAddress() || address.isLinkLocalAddress());
		}

		// The signed-in session: the licence check, then the session's messages until Bye or the end.
		private void serve(DataInputStream in) throws IOException {
			if (!local()) {
				send(MessageType.Bye, SessionProtocol.PURCHASE_NEEDED.getBytes(StandardCharsets.UTF_8));
				return;
			}
			send(MessageType.Status, "Starting the screen\u2026".getBytes(StandardCharsets.UTF_8));
			RemoteSession info = new RemoteSession();
			info.fileTransfer = true;
			info.inputEnabled = true;
			info.clipboardEnabled = true;
			info.audioSupported = true;
			info.canBlankScreens = true;
			info.osName = System.getProperty("os.name");
			info.displays = new ArrayList();
			Display display = new Display();
			display.id = 1;
			display.name = "Display 1";
			display.width = 1920;
			display.height = 1080;
			info.displays.add(display);
			info.displays.add(HostDisplays.second());
			send(MessageType.SessionInfo, SessionProtocol.sessionInfo(info));
			send(MessageType.Connected, new byte[0]);
			java.io.ByteArrayOutputStream fragments = new java.io.ByteArrayOutputStream();
			while (true) {
				byte[] record = readFrame(in);
				byte[] plain = this.receiveCipher.engine.decryptChaCha20(this.receiveCipher.nextNonce(), record, null, 0, record.length);
				if (plain == null || plain.length < 2) {
					return;
				}
				fragments.write(plain, 2, plain.length - 2);
				if (plain[1] != 0) {
					continue;
				}
				byte[] payload = fragments.toByteArray();
				fragments.reset();
				MessageType type = (MessageType) MessageType.byCode.get(plain[0] & 0xFF);
				if (type == MessageType.Bye) {
					received.add("Bye");
					return;
				} else if (type == MessageType.StreamSettings) {
					answer(new ByteReader(payload, payload.length));
				} else if (type == MessageType.MediaReady) {
					received.add("MediaReady: " + payload[0]);
				} else if (type == MessageType.Ping) {
					send(MessageType.Pong, payload);
				} else if (files.handle(this, type, payload, received)) {
				} else if (HostDisplays.show(this, info, type, payload, input)) {
				} else if (type == MessageType.Input || type == MessageType.Clipboard || type == MessageType.BlankScreens) {
					input.add(HostInput.describe(type, payload));
					if (type == MessageType.BlankScreens) {
						send(type, payload);
					}
				} else if (type == MessageType.TrustDevice && this.trustAllowed) {
					trustedDevices.add(payload);
					received.add("TrustDevice");
				} else {
					received.add(String.valueOf(type));
				}
			}
		}

		// StreamSettings: the asked size, or the display's when none is asked for, capped to the display.
		private void answer(ByteReader settings) throws IOException {
			settings.readInt();
			settings.readBytes(2);
			int width = settings.readShort();
			int height = settings.readShort();
			settings.readByte();
			int fps = settings.readByte();
			this.fps = fps;
			received.add("StreamSettings: " + width + "x" + height + " at " + fps);
			ByteWriter writer = new ByteWriter();
			writer.writeShort(width == 0 ? 1920 : Math.min(width, 1920));
			writer.writeShort(height == 0 ? 1080 : Math.min(height, 1080));
			writer.writeByte(fps);
			send(MessageType.StreamStarted, writer.toByteArray());
			media.start(this, settings.data, writer.toByteArray());
		}

		public void end(String reason) {
			try {
				if (this.sendCipher != null) {
					send(MessageType.Bye, reason.getBytes(StandardCharsets.UTF_8));
				}
			} catch (IOException e) {}
			closeSocket();
		}

		public void closeSocket() {
			try {
				this.socket.close();
			} catch (IOException e) {}
		}
	}
}
