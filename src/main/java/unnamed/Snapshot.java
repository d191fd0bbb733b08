// A value with its settings (copied library code, SwitchTask kind 6).
package unnamed;

public abstract class Snapshot {
	/**
	 * The value itself. settings() gives the configuration that goes with it.
	 */
	public Packed value;

	public abstract Config settings();
}
