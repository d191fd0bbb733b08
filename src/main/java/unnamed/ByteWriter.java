// Writes the fields of a session message, big-endian; a string is a u16 byte count and its UTF-8 bytes.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Collects a message in a growable buffer; toByteArray returns a copy of everything written so
 * far, and writing can continue afterwards.
 */
public final class ByteWriter {
	public final ByteArrayOutputStream out = new ByteArrayOutputStream();

	// The bytes as they are, with no length.
	public static void writeBytes(ByteWriter writer, byte[] bytes) {
		writer.out.write(bytes, 0, bytes.length);
	}

	public final void writeByte(int value) {
		// ByteArrayOutputStream.write keeps only the low 8 bits, so 256 writes 0.
		this.out.write(value);
	}

	public final void writeShort(int value) {
		this.out.write(value >>> 8);
		this.out.write(value);
	}

	public final void writeInt(long value) {
		// Only the low 32 bits of value are written, so 0x123456789 writes 23 45 67 89.
		writeShort((int) (value >>> 16) & 0xFFFF);
		writeShort((int) value & 0xFFFF);
	}

	public final void writeString(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		writeShort(bytes.length);
		writeBytes(this, bytes);
	}

	public final byte[] toByteArray() {
		return this.out.toByteArray();
	}
}
