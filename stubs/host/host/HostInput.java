// Part of the host stand-in (see HostStandIn): reads the input events the device sends (MessageType.Input) its Clipboard and BlankScreens into
// the text HostStandIn.input records, in place of the remote computer moving its pointer and pressing its keys.
package host;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import unnamed.MessageType;

public final class HostInput {
	private static final String[] KINDS = {"", "move", "down", "up", "scroll", "key down", "key up", "modifiers", "release all"};

	// "move 0.5 0.25", "down 0 0.5 0.25 x1", "scroll 0.0 -3.0 phase 0 0", "key down 36 0x0", "modifiers 56 0x20000".
	// A Clipboard message is "clipboard <text>", BlankScreens "blank screens 1" or "blank screens 0".
	public static String describe(MessageType type, byte[] payload) {
		if (type == MessageType.BlankScreens) {
			return "blank screens " + payload[0];
		} else if (type == MessageType.Clipboard) {
			return "clipboard " + new String(payload, 1, payload.length - 1, StandardCharsets.UTF_8);
		}
		ByteBuffer in = ByteBuffer.wrap(payload);
		int kind = in.get();
		StringBuilder text = new StringBuilder(kind > 0 && kind < KINDS.length ? KINDS[kind] : "kind " + kind);
		if (kind == 1) {
			text.append(' ').append(in.getDouble()).append(' ').append(in.getDouble());
		} else if (kind == 2 || kind == 3) {
			text.append(' ').append(in.get()).append(' ').append(in.getDouble()).append(' ').append(in.getDouble()).append(" x").append(in.get() & 0xFF);
		} else if (kind == 4) {
			text.append(' ').append(in.getDouble()).append(' ').append(in.getDouble()).append(" phase ").append(in.get()).append(' ').append(in.get()).append(' ').append(in.get());
		} else if (kind >= 5 && kind <= 7) {
			text.append(' ').append(in.getShort()).append(" 0x").append(Long.toHexString(in.getLong()));
		}
		return text.toString();
	}
}
