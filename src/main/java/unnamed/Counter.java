// A counter (copied library code, SwitchTask kind 18).
package unnamed;

/**
 * A single read-only accessor for an int; implementations decide how the value changes.
 */
public interface Counter {
	int get();
}
