// One video access unit for VideoDecoder: length-prefixed NAL units plus the stream's parameter sets.
package unnamed;

import java.util.ArrayList;

/**
 * Every field is final and set once. The payload array and the parameter-set list are stored by
 * reference, so the producer must not change them after building the frame.
 */
public final class OutgoingFrame {
	public final long sequence;
	public final byte[] payload;
	public final int width;
	public final int height;
	public final CodecType codecType;
	public final ArrayList parameterSets;
	public final boolean keyFrame;
	public final long timestamp;

	public OutgoingFrame(long sequence, byte[] payload, int width, int height, CodecType codecType, ArrayList parameterSets, boolean keyFrame, long timestamp) {
		this.sequence = sequence;
		this.payload = payload;
		this.width = width;
		this.height = height;
		this.codecType = codecType;
		this.parameterSets = parameterSets;
		this.keyFrame = keyFrame;
		this.timestamp = timestamp;
	}
}
