// Writes a session message body (EventDispatcher kinds 2 and 5), with ByteWriter's encoding.
package unnamed;

/**
 * Forwards each write to one ByteWriter, and toByteArray returns everything written so far, in
 * call order.
 */
public final class MessageWriter {
	public final ByteWriter writer = new ByteWriter();

	public final void writeByte(int value) {
		this.writer.writeByte(value);
	}

	public final void writeShort(int value) {
		this.writer.writeShort(value);
	}

	// The low 32 bits.
	public final void writeInt(long value) {
		this.writer.writeInt(value);
	}

	// The bytes as they are, with no length.
	public static void writeBytes(MessageWriter writer, byte[] bytes) {
		// Static, unlike the other writes, so it takes the target writer as its first argument.
		ByteWriter.writeBytes(writer.writer, bytes);
	}

	public final byte[] toByteArray() {
		return this.writer.toByteArray();
	}
}
