// Runs a view's queued work (TaskDispatcher2 kind 7; library code not identified).
package unnamed;

public abstract class ViewPoster {
	/**
	 * Static entry point that calls the given poster's own runQueued.
	 */
	public static void runQueued(ViewPoster poster) {
		poster.runQueued();
	}

	public abstract void runQueued();
}
