// Writes a session message body (EventDispatcher kinds 2 and 5).
package unnamed;

public final class MessageWriter {
	public final void writeByte(int value) {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final void writeShort(int value) {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final void writeInt(long value) {
		throw new UnsupportedOperationException("session sign-in");
	}

	public static void writeBytes(MessageWriter writer, byte[] bytes) {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final byte[] toByteArray() {
		throw new UnsupportedOperationException("session sign-in");
	}
}
