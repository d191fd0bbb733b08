// Reads the fields of a media packet.
package unnamed;

public final class PacketReader {
	public final byte[] data;
	public final int limit;

	public PacketReader(byte[] data, int limit) {
		this.data = data;
		this.limit = limit;
	}

	public final int readByte() {
		throw new UnsupportedOperationException("video");
	}

	public final int readShort() {
		throw new UnsupportedOperationException("video");
	}

	public final long readUInt() {
		throw new UnsupportedOperationException("video");
	}

	public final long readLong() {
		throw new UnsupportedOperationException("video");
	}
}
