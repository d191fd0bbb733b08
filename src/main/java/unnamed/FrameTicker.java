// Ticks once per frame (TaskDispatcher2 kind 10; library code not identified).
package unnamed;

public abstract class FrameTicker {
	/**
	 * Static form of tick for callers holding only the ticker; a null ticker throws
	 * NullPointerException.
	 */
	public static void tick(FrameTicker ticker) {
		ticker.tick();
	}

	public abstract void tick();
}
