// What the pointer change producer remembers of a pressed pointer: time, screen position and pressed state.
package unnamed;

public final class PointerState {
	public final long uptime;
	/**
	 * A packed float offset in screen coordinates, with x in the high 32 bits and y in the low 32
	 * bits. All three fields are final.
	 */
	public final long position;
	public final boolean down;

	public PointerState(long uptime, long position, boolean down) {
		this.uptime = uptime;
		this.position = position;
		this.down = down;
	}
}
