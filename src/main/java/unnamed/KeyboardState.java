// The queued text-input commands of Compose's text input service (TaskDispatcher2 kind 13).
package unnamed;

/**
 * Queues actions in a fixed array of 16 slots, with count giving how many are in use.
 */
public final class KeyboardState {
	public Object[] actions = new Object[16];
	public int count;

	/**
	 * flush nulls the used slots, so the array stops holding those actions, then sets count to 0.
	 * The array itself stays at length 16.
	 */
	public final void flush() {
		for (int i = 0; i < this.count; i++) {
			this.actions[i] = null;
		}
		this.count = 0;
	}
}
