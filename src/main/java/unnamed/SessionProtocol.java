// The session protocol's own definitions, used by this device and by the host stand-in alike: the version, the
// server hello's flags, the client hello, the key schedule, the proofs of the sign-in, the session info and the
// frames. A frame on the socket is a big-endian u32 length and its body; before the sign-in a body is a type byte
// and the message, after it a record sealed by CipherState holding u8 type, u8 more-fragments and the payload.
package unnamed;

import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class SessionProtocol {
	public static final int VERSION = 1;
	// Server hello flags: the remote computer wants a six-digit code with the password; a device it trusts may
	// sign in with its trusted-device key instead.
	public static final int CODE_REQUIRED = 1;
	public static final int TRUST_ALLOWED = 8;
	// The Auth message: u8 method, then its 32-byte proof.
	public static final int BY_PASSWORD = 0;
	public static final int BY_PASSWORD_AND_CODE = 1;
	public static final int BY_DEVICE = 2;
	// Session info flags.
	public static final int FILE_TRANSFER = 1;
	public static final int INPUT = 2;
	public static final int CLIPBOARD = 4;
	public static final int AUDIO = 8;
	public static final int BLANK_SCREENS = 16;
	// The remote computer's Bye to a session that isn't on its own network while neither side has paid: the code's
	// own message, which SessionEventHandler shows as it is.
	public static final String PURCHASE_NEEDED = "Remote access needs a Skylight purchase on this Mac or the viewing device, or an active trial. Open Settings \u203a License to unlock it, or connect on the same network for free.";
	// Payloads longer than this go out in several records.
	public static final int FRAGMENT = 65536;

	/**
	 * The length prefix counts the body only. For example, a 3-byte body becomes 7 bytes with the
	 * prefix 00 00 00 03.
	 */
	public static byte[] frame(byte[] body) {
		ByteWriter writer = new ByteWriter();
		writer.writeInt(body.length);
		ByteWriter.writeBytes(writer, body);
		return writer.toByteArray();
	}

	// A handshake message: the type byte and the body.
	public static byte[] message(MessageType type, byte[] body) {
		// The type's code takes one byte in front of the body, and nothing else is added.
		ByteWriter writer = new ByteWriter();
		writer.writeByte(type.code);
		ByteWriter.writeBytes(writer, body);
		return writer.toByteArray();
	}

	// The client hello's body: u16 version, the 32-byte nonce the server hello's signature covers, the 32-byte
	// X25519 key and this device's name.
	public static byte[] clientHello(byte[] nonce, byte[] key, String deviceName) {
		ByteWriter writer = new ByteWriter();
		// VERSION is written as a u16, so version 1 takes two bytes before the nonce.
		writer.writeShort(VERSION);
		ByteWriter.writeBytes(writer, nonce);
		ByteWriter.writeBytes(writer, key);
		writer.writeString(deviceName);
		return writer.toByteArray();
	}

	/**
	 * The key schedule (HKDF-SHA256 with one block per key): the transcript is the digest of the client hello and
	 * the server hello's signed digest, it salts the shared secret, and each key is expanded under its label.
	 * confirmKey proves the sign-in both ways; sendKey and receiveKey seal the records of each direction.
	 */
	public static DelegateMeasure keys(byte[] sharedSecret, byte[] clientHello, byte[] signed, boolean client) {
		// Both sides derive the same transcript and secret from the same hellos and shared secret.
		// Only the client flag decides which direction key is used to send.
		DelegateMeasure keys = new DelegateMeasure(2);
		byte[] transcript = SecureRandomHolder.digest(new byte[][]{clientHello, signed});
		// The transcript is the MAC key and the shared secret is the data, which ties every later
		// key to this exact pair of hellos.
		byte[] secret = SecureRandomHolder.mac(transcript, new byte[][]{sharedSecret});
		byte[] toHost = expand(secret, "client-to-host");
		byte[] toClient = expand(secret, "host-to-client");
		keys.transcript = transcript;
		keys.confirmKey = expand(secret, "confirm");
		// The client sends under client-to-host and receives under host-to-client, and the host
		// does the reverse. One side's sendKey is therefore always the other side's receiveKey.
		keys.sendKey = client ? toHost : toClient;
		keys.receiveKey = client ? toClient : toHost;
		return keys;
	}

	public static byte[] expand(byte[] secret, String label) {
		// The label is followed by a single 0x01 counter byte, so each key is exactly one MAC
		// output long.
		return SecureRandomHolder.mac(secret, new byte[][]{label.getBytes(StandardCharsets.UTF_8), {1}});
	}

	// Proves the password, and the code when there is one, without sending either.
	public static byte[] passwordProof(DelegateMeasure keys, String password, String code) {
		// The password itself is never put into the MAC, only its digest. Both password and code
		// must be non-null, because getBytes is called on each.
		byte[] passwordDigest = SecureRandomHolder.digest(new byte[][]{password.getBytes(StandardCharsets.UTF_8)});
		// The "client-password" label and the transcript keep this proof distinct from hostConfirm
		// and tie it to the current handshake.
		return SecureRandomHolder.mac((byte[]) keys.confirmKey, new byte[][]{"client-password".getBytes(StandardCharsets.UTF_8),
				(byte[]) keys.transcript, passwordDigest, code.getBytes(StandardCharsets.UTF_8)});
	}

	// Proves the trusted-device key that the remote computer was given after an earlier sign-in.
	public static byte[] deviceProof(DelegateMeasure keys, byte[] deviceKey) {
		// Keyed with the device key rather than confirmKey. The proof therefore shows that the key
		// is held, and the password is not involved.
		return SecureRandomHolder.mac(deviceKey, new byte[][]{"trusted-device".getBytes(StandardCharsets.UTF_8), (byte[]) keys.transcript});
	}

	// The remote computer's confirmation in an Ok AuthResult (SessionMessageHandler kind 1 checks it).
	public static byte[] hostConfirm(DelegateMeasure keys) {
		// The same confirmKey and transcript as passwordProof, but a different label. The two
		// directions' proofs can never be equal for the same keys.
		return SecureRandomHolder.mac((byte[]) keys.confirmKey, new byte[][]{"host-confirm".getBytes(StandardCharsets.UTF_8), (byte[]) keys.transcript});
	}

	// The records of one message: u8 type, u8 more (1 while fragments follow) and up to FRAGMENT payload bytes each.
	public static ArrayList records(CipherState cipher, MessageType type, byte[] payload) {
		ArrayList records = new ArrayList();
		int offset = 0;
		// A do-while always makes at least one record, so an empty payload still sends one record
		// with more set to 0.
		do {
			// For example, a 150000-byte payload gives 65536 bytes with more=1, another 65536 with
			// more=1, and 18928 with more=0.
			int length = Math.min(FRAGMENT, payload.length - offset);
			ByteWriter writer = new ByteWriter();
			writer.writeByte(type.code);
			// The more byte is 1 only when bytes remain after this fragment, so the last record
			// always carries 0.
			writer.writeByte(offset + length < payload.length ? 1 : 0);
			writer.out.write(payload, offset, length);
			records.add(cipher.seal(writer.toByteArray()));
			offset += length;
		} while (offset < payload.length);
		return records;
	}

	// SessionInfo: u8 flags, the OS name, u8 display count and each display's u32 id, name, u16 width and height.
	public static byte[] sessionInfo(RemoteSession info) {
		ByteWriter writer = new ByteWriter();
		// The flags are ORed bit by bit. For example, file transfer plus clipboard gives 1|4 = 5.
		writer.writeByte((info.fileTransfer ? FILE_TRANSFER : 0) | (info.inputEnabled ? INPUT : 0) | (info.clipboardEnabled ? CLIPBOARD : 0)
				| (info.audioSupported ? AUDIO : 0) | (info.canBlankScreens ? BLANK_SCREENS : 0));
		writer.writeString(info.osName);
		// The display count takes a single byte, and readSessionInfo reads it back the same way.
		writer.writeByte(info.displays.size());
		for (Object item : info.displays) {
			Display display = (Display) item;
			writer.writeInt(display.id);
			writer.writeString(display.name);
			writer.writeShort(display.width);
			writer.writeShort(display.height);
		}
		return writer.toByteArray();
	}

	public static RemoteSession readSessionInfo(byte[] payload) throws ProtocolException {
		ByteReader reader = new ByteReader(payload, payload.length);
		RemoteSession info = new RemoteSession();
		// Each flag bit is tested on its own. Bits not listed above are ignored.
		int flags = reader.readByte();
		info.fileTransfer = (flags & FILE_TRANSFER) != 0;
		info.inputEnabled = (flags & INPUT) != 0;
		info.clipboardEnabled = (flags & CLIPBOARD) != 0;
		info.audioSupported = (flags & AUDIO) != 0;
		info.canBlankScreens = (flags & BLANK_SCREENS) != 0;
		info.osName = ByteReader.readString(reader);
		info.displays = new ArrayList();
		// The displays are read in the order they were written, and each one consumes u32, string,
		// u16, u16.
		for (int count = reader.readByte(); count > 0; count--) {
			Display display = new Display();
			display.id = reader.readInt();
			display.name = ByteReader.readString(reader);
			display.width = reader.readShort();
			display.height = reader.readShort();
			info.displays.add(display);
		}
		return info;
	}

	// FileStart: the file's name and its u32 size; FileData chunks of up to FRAGMENT bytes follow until the size is
	// reached.
	public static byte[] fileStart(String name, long size) {
		ByteWriter writer = new ByteWriter();
		writer.writeString(name);
		// The size is written with writeInt, the same call that writes the u32 fields elsewhere in
		// this class.
		writer.writeInt(size);
		return writer.toByteArray();
	}

	public static TransferProgress readFileStart(byte[] payload) throws ProtocolException {
		ByteReader reader = new ByteReader(payload, payload.length);
		String name = ByteReader.readString(reader);
		// The mask reads the u32 as unsigned, giving 0 to 4294967295. The progress starts with 0
		// bytes transferred.
		return new TransferProgress(name, 0L, reader.readInt() & 0xFFFFFFFFL, false, null);
	}

	// Folder: its path (the dialog's title, "/"-separated), u16 entry count and each entry's name and flags.
	public static final int DIRECTORY = 1;
	public static final int BUNDLE = 2;

	public static byte[] folder(String path, java.util.List<FileEntry> entries) {
		ByteWriter writer = new ByteWriter();
		writer.writeString(path);
		writer.writeShort(entries.size());
		for (FileEntry entry : entries) {
			writer.writeString(entry.name);
			// The two flag bits are independent, so a bundle is written as 3, being both a
			// directory and a bundle.
			writer.writeByte((entry.directory ? DIRECTORY : 0) | (entry.bundle ? BUNDLE : 0));
		}
		return writer.toByteArray();
	}

	public static DirectoryListing readFolder(byte[] payload) throws ProtocolException {
		ByteReader reader = new ByteReader(payload, payload.length);
		String path = ByteReader.readString(reader);
		ArrayList entries = new ArrayList();
		for (int count = reader.readShort(); count > 0; count--) {
			String name = ByteReader.readString(reader);
			int flags = reader.readByte();
			// The entries keep their wire order. SessionEventHandler sorts them only when it shows
			// them.
			entries.add(new FileEntry(name, (flags & DIRECTORY) != 0, (flags & BUNDLE) != 0));
		}
		// The error is null, so SessionEventHandler takes its sorting-and-dialog branch for this
		// listing.
		return new DirectoryListing(path, entries, null);
	}

	// MediaReady from the remote computer: u16 UDP port and u32 id of a media stream whose packets are sealed under
	// mediaKey. MediaReady from this device: u8 STREAM_ENDED when a ready stream ended, KEY_FRAME when the decoder
	// waits for a key frame.
	public static final int STREAM_ENDED = 0;
	public static final int KEY_FRAME = 2;
	// Media packet kinds (the first header byte): this device's hello, ready, data shard, parity shard, audio chunk.
	public static final int MEDIA_HELLO = 1;
	public static final int MEDIA_READY = 2;
	public static final int DATA_SHARD = 3;
	public static final int PARITY_SHARD = 4;
	public static final int AUDIO_CHUNKS = 6;
	// Audio packets: 20 ms of 16-bit stereo PCM at 24 kHz each (480 frames of 4 bytes), within one datagram.
	public static final int AUDIO_RATE = 24000;
	/**
	 * 24000 samples per second times 0.02 s gives 480 frames, and 480 frames times 4 bytes gives
	 * 1920 bytes per chunk.
	 */
	public static final int AUDIO_CHUNK = 1920;
	// A ready stream that brings nothing for this long has ended.
	public static final double MEDIA_IDLE_SECONDS = 3.0;

	// A stream's key, derived from the host-to-client key of the key schedule and the stream id.
	public static byte[] mediaKey(byte[] hostToClient, long streamId) {
		ByteWriter writer = new ByteWriter();
		// The stream id is written as a u32 and used as MAC data under the "media" label. Each
		// stream id therefore gets its own key from the same host-to-client key.
		writer.writeInt(streamId);
		return SecureRandomHolder.mac(hostToClient, new byte[][]{"media".getBytes(StandardCharsets.UTF_8), writer.toByteArray()});
	}

	// The first datagram of this device on a stream: u8 MEDIA_HELLO and the u32 stream id, so the remote computer
	// learns where to send.
	public static byte[] mediaHello(long streamId) {
		ByteWriter writer = new ByteWriter();
		writer.writeByte(MEDIA_HELLO);
		writer.writeInt(streamId);
		return writer.toByteArray();
	}

	// A media packet: the 13-byte header (u8 kind, u32 stream id, u64 packet number), which is the additional data,
	// and the sealed payload.
	public static byte[] mediaPacket(byte[] key, int kind, long streamId, long number, byte[] payload) {
		ByteWriter writer = new ByteWriter();
		writer.writeByte(kind);
		writer.writeInt(streamId);
		// The u64 packet number is written as two u32 halves, high half first. Together with the
		// kind byte and the stream id that makes the 13-byte header.
		writer.writeInt(number >>> 32);
		writer.writeInt(number);
		byte[] header = writer.toByteArray();
		// The payload is sealed with the stream key, with a nonce from the packet number and the
		// header as additional data. The sealed bytes are then appended to the same writer, so the
		// header goes out in the clear in front of them. Packet numbers must not repeat under one
		// key, because the nonce is built from the number alone.
		ByteWriter.writeBytes(writer, TypedHolder.encryptChaCha20(new TypedHolder(key, (byte) 30), StreamDecoder.nonceFor(number), payload, header, 0));
		return writer.toByteArray();
	}

	// A video frame, the content of a shard group: u8 codec, u16 width, u16 height, u32 timestamp in microseconds,
	// u8 parameter-set count and each set's u16 length and bytes, then the 4-byte length-prefixed NAL units.
	public static byte[] videoFrame(CodecType codec, int width, int height, long timestamp, byte[][] parameterSets, byte[] units) {
		ByteWriter writer = new ByteWriter();
		// The codec is sent as its ordinal, so the order of the CodecType constants is part of the
		// wire format.
		writer.writeByte(codec.ordinal());
		writer.writeShort(width);
		writer.writeShort(height);
		writer.writeInt(timestamp);
		writer.writeByte(parameterSets.length);
		for (byte[] set : parameterSets) {
			writer.writeShort(set.length);
			ByteWriter.writeBytes(writer, set);
		}
		ByteWriter.writeBytes(writer, units);
		return writer.toByteArray();
	}

	public static OutgoingFrame readVideoFrame(long sequence, byte[] group, boolean keyFrame) throws ProtocolException {
		ByteReader reader = new ByteReader(group, group.length);
		// A codec byte of 2 or more reads as ordinal 1.
		CodecType codec = CodecType.values()[Math.min(reader.readByte(), 1)];
		int width = reader.readShort();
		int height = reader.readShort();
		long timestamp = reader.readInt() & 0xFFFFFFFFL;
		ArrayList sets = new ArrayList();
		for (int count = reader.readByte(); count > 0; count--) {
			// Each parameter set is read as a u16 length followed by that many bytes.
			sets.add(reader.readBytes(reader.readShort()));
		}
		// Everything after the parameter sets is taken as the units, with no further length check.
		byte[] units = reader.readBytes(group.length - reader.position);
		return new OutgoingFrame(sequence, units, width, height, codec, sets, keyFrame, timestamp);
	}
}
