// Called when a counter is zero (copied library code, SwitchTask kind 18).
package unnamed;

/**
 * A single-method hook that a counter calls once its count reaches zero.
 */
public interface Callback {
	void onZero();
}
