// The type of a session message: the first byte of a handshake frame and of a record's plaintext. The bodies are
// in SessionProtocol; Bye carries a UTF-8 reason, Status a UTF-8 phrase, AwaitingAccept and Connected nothing.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs each message kind with its wire code, and byCode turns a received code back into its
 * constant; a record whose plaintext starts with 6 resolves to Status. A code that is not in the
 * table gives null from byCode.get, and because the keys are boxed Integers, a lookup must pass an
 * int, since a Byte key never matches.
 */
public enum MessageType {
	// Handshake frames, before the records.
	ClientHello(1),
	ServerHello(2),
	Auth(3),
	AuthResult(4),
	// Records, both ways.
	Bye(5),
	// Records from the remote computer.
	Status(6),
	AwaitingAccept(7),
	Connected(8),
	SessionInfo(9),
	// The answer to StreamSettings: u16 width, u16 height and u8 fps of the picture that will be sent.
	StreamStarted(10),
	// Records from this device.
	StreamSettings(11),
	// Clipboard text, both ways.
	Clipboard(12),
	MediaReady(13),
	// This device's trusted-device key, after a sign-in with a code and "keep" chosen.
	TrustDevice(14),
	// File transfer, both ways: a file's start (its name and size) and its data; this device's request for a remote
	// path, answered with the folder's entries, the file itself, or the remote computer's error text.
	FileStart(15),
	FileData(16),
	ListFolder(17),
	Folder(18),
	FileError(19),
	// An input event from this device: the bytes SessionActivity builds, led by its kind (1 move, 2 and 3 button
	// down and up, 4 scroll, 5 and 6 key down and up, 7 modifiers, 8 release all).
	Input(20),
	// u8 1 to blank the remote computer's screens while the session lasts, 0 to show them again; the remote computer
	// answers with the same message and its screens' new state.
	BlankScreens(21),
	// u32 id of the remote display to show from now on; StreamStarted answers with that display's picture size.
	ShowDisplay(22),
	// Ping from this device carries its clock (u32 microseconds of System.nanoTime() / 1000); the remote computer
	// answers with Pong carrying the same bytes back, so the device measures the round trip.
	Ping(23),
	Pong(24);

	// Integer code to MessageType.
	public static final Map byCode = new HashMap();

	static {
		// Enum constants exist before the static block runs, so values() is complete here and
		// every constant is added.
		for (MessageType type : values()) {
			byCode.put(type.code, type);
		}
	}

	/**
	 * The codes run from 1 to 24 without gaps and must stay unique, because a duplicate would
	 * overwrite the earlier constant in byCode.
	 */
	public final int code;

	MessageType(int code) {
		this.code = code;
	}
}
