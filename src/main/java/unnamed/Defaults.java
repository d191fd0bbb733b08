// Shared default values of copied library code.
package unnamed;

/**
 * Both values are created once at class load and shared. The handle overrides nothing, so it
 * behaves as the interface's defaults.
 */
public final class Defaults {
	// The default decoding settings (SwitchTask kind 12); their content is not in the tree.
	public static final Object DEFAULT = new Object();

	// The handle returned when no prefetch scheduler exists: nothing was queued.
	public static final PrefetchHandle emptyPrefetchHandle = new PrefetchHandle() {
	};
}
