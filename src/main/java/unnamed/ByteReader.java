// Reads the fields of a handshake message.
package unnamed;

public final class ByteReader {
	public final byte[] data;
	public final int limit;
	public int position;

	public ByteReader(byte[] data, int limit) {
		this.data = data;
		this.limit = limit;
	}

	public static String readString(ByteReader reader) {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final int readShort() {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final int readInt() {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final boolean readBoolean() {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final byte[] readBytes(int count) {
		throw new UnsupportedOperationException("session sign-in");
	}
}
