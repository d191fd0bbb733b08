// Reads the fields of a media packet.
package unnamed;

public final class PacketReader {
	public final byte[] data;
	public final int limit;

	public PacketReader(byte[] data, int limit) {
		this.data = data;
		this.limit = limit;
	}

	// The next field's offset; the callers check the length before they read.
	public int position;

	public final int readByte() {
		return this.data[this.position++] & 0xFF;
	}

	public final int readShort() {
		// Big-endian, so the bytes 0x01 0x02 read as 258.
		return readByte() << 8 | readByte();
	}

	public final long readUInt() {
		// Each half is read as 0..65535, so the result stays in 0..2^32-1. readLong shifts one
		// such value into the high half.
		return (long) readShort() << 16 | readShort();
	}

	public final long readLong() {
		return readUInt() << 32 | readUInt();
	}
}
