// The type of a session message: the first byte of a handshake frame and of a record's plaintext.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum MessageType {
	ServerHello(1),
	AuthResult(2),
	Bye(3),
	StreamSettings(4),
	Clipboard(5),
	MediaReady(6);

	// Integer code to MessageType.
	public static final Map byCode = new HashMap();

	static {
		for (MessageType type : values()) {
			byCode.put(type.code, type);
		}
	}

	public final int code;

	MessageType(int code) {
		this.code = code;
	}
}
