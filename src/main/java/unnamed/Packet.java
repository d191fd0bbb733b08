// A byte packet: the input message SessionActivity builds (Packet(capacity), put*, build) and a decrypted media packet (sequence, kind, payload; EventDispatcher).
package unnamed;

public final class Packet {
	public final long sequence;
	public final short kind;
	public final byte[] payload;
	// The input message being built: big-endian, a u16 key code, u64 flags and f64 coordinates.
	public final java.nio.ByteBuffer buffer;

	public Packet(long sequence, int kind, byte[] payload) {
		this.sequence = sequence;
		this.kind = (short) kind;
		this.payload = payload;
		// A media packet has no buffer, so the put methods and build throw NullPointerException on
		// it.
		this.buffer = null;
	}

	public Packet(int capacity) {
		this.sequence = 0L;
		this.kind = 0;
		this.payload = null;
		// The buffer is big-endian by default and its capacity is fixed, so writing past it throws
		// BufferOverflowException.
		this.buffer = java.nio.ByteBuffer.allocate(capacity);
	}

	public final void putByte(int value) {
		this.buffer.put((byte) value);
	}

	public final void putKeyCode(int code) {
		// Only the low 16 bits of code are written.
		this.buffer.putShort((short) code);
	}

	public final void putFlags(long flags) {
		this.buffer.putLong(flags);
	}

	public final void putDouble(double value) {
		this.buffer.putDouble(value);
	}

	public final byte[] build() {
		// Copies only the bytes written so far. With capacity 32, one byte, a key code and flags
		// give 1 + 2 + 8 = 11 bytes.
		return java.util.Arrays.copyOf(this.buffer.array(), this.buffer.position());
	}
}
