// The video codec of an OutgoingFrame.
package unnamed;

/**
 * An enum with exactly two constants: H264 is declared first and HEVC second.
 */
public enum CodecType {
	H264,
	HEVC
}
