// A byte packet: the input message SessionActivity builds (Packet(capacity), put*, build) and a decrypted media packet (sequence, kind, payload; EventDispatcher).
package unnamed;

public final class Packet {
	public final long sequence;
	public final short kind;
	public final byte[] payload;

	public Packet(long sequence, int kind, byte[] payload) {
		this.sequence = sequence;
		this.kind = (short) kind;
		this.payload = payload;
	}

	public Packet(int capacity) {
		throw new UnsupportedOperationException("input");
	}

	public final void putByte(int value) {
		throw new UnsupportedOperationException("input");
	}

	public final void putKeyCode(int code) {
		throw new UnsupportedOperationException("input");
	}

	public final void putFlags(long flags) {
		throw new UnsupportedOperationException("input");
	}

	public final void putDouble(double value) {
		throw new UnsupportedOperationException("input");
	}

	public final byte[] build() {
		throw new UnsupportedOperationException("input");
	}
}
