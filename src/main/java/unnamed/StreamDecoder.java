// A media stream's id, packet cipher and replay window.
package unnamed;

public final class StreamDecoder {
	public long streamId;
	public TypedHolder cipher;
	public ReceiveState window;

	public static byte[] nonceFor(long packetNumber) {
		throw new UnsupportedOperationException("video");
	}
}
