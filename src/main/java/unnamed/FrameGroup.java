// One shard group being reassembled: data and parity slots, arrival counts and times.
package unnamed;

public final class FrameGroup {
	public final int totalSize;
	public byte[][] dataSlots;
	public byte[][] paritySlots;
	/**
	 * Passed with the assembled bytes to SessionProtocol.readVideoFrame.
	 */
	public final boolean flag;
	public final long time;
	/**
	 * Null until the group is assembled; FrameAssembler treats a non-null result as ready to hand
	 * on.
	 */
	public byte[] result;
	public int received;
	public int dataReceived;
	public int missing;
	/**
	 * Arrival times and the byte total start at zero until shards arrive.
	 */
	public long firstArrival;
	public long lastArrival;
	public long totalBytes;

	public FrameGroup(int totalSize, byte[][] dataSlots, byte[][] paritySlots, boolean flag, long time) {
		this.totalSize = totalSize;
		this.dataSlots = dataSlots;
		this.paritySlots = paritySlots;
		this.flag = flag;
		this.time = time;
	}
}
