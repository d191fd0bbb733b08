// A media stream's id, packet cipher and replay window.
package unnamed;

public final class StreamDecoder {
	public long streamId;
	public TypedHolder cipher;
	public ReceiveState window;

	// The nonce of a packet: 4 zero bytes and the big-endian packet number, as CipherState lays out a record's.
	public static byte[] nonceFor(long packetNumber) {
		byte[] nonce = new byte[12];
		// Writes the lowest byte at index 11 and moves left, so packet number 258 gives bytes 1
		// and 2 at indexes 10 and 11; indexes 0 to 3 stay zero.
		for (int i = 11; i >= 4; i--) {
			nonce[i] = (byte) packetNumber;
			packetNumber >>>= 8;
		}
		return nonce;
	}
}
