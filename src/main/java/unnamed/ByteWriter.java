// Writes the fields of a handshake message.
package unnamed;

public final class ByteWriter {
	public static void writeBytes(ByteWriter writer, byte[] bytes) {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final void writeByte(int value) {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final void writeShort(int value) {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final void writeString(String value) {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final byte[] toByteArray() {
		throw new UnsupportedOperationException("session sign-in");
	}
}
