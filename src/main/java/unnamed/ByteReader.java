// Reads the fields ByteWriter writes; reading past the limit throws.
package unnamed;

import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;

/**
 * Reads big-endian fields from data up to limit, advancing position with each read. Every read
 * goes through readBytes, so a field that runs past limit throws ProtocolException and reads no
 * bytes beyond it.
 */
public final class ByteReader {
	public final byte[] data;
	public final int limit;
	public int position;

	public ByteReader(byte[] data, int limit) {
		this.data = data;
		this.limit = limit;
	}

	public static String readString(ByteReader reader) throws ProtocolException {
		return new String(reader.readBytes(reader.readShort()), StandardCharsets.UTF_8);
	}

	public final int readByte() throws ProtocolException {
		// Masking with 0xFF makes the byte unsigned, so 0xFF reads as 255, not -1.
		return readBytes(1)[0] & 0xFF;
	}

	public final int readShort() throws ProtocolException {
		// The operands are evaluated left to right, so the first byte read is the high one: 0x01
		// then 0x02 gives 258.
		return readByte() << 8 | readByte();
	}

	public final int readInt() throws ProtocolException {
		// The top byte lands in the int's sign bit, so values of 2^31 or more come back negative.
		return readShort() << 16 | readShort();
	}

	public final boolean readBoolean() throws ProtocolException {
		return readByte() != 0;
	}

	public final byte[] readBytes(int count) throws ProtocolException {
		if (count > this.limit - this.position) {
			throw new ProtocolException("short message");
		}
		byte[] bytes = java.util.Arrays.copyOfRange(this.data, this.position, this.position + count);
		this.position += count;
		return bytes;
	}
}
