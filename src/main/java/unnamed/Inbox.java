// Hands messages to its dispatcher (copied library code, SwitchTask kind 10).
package unnamed;

import java.util.function.Consumer;

/**
 * Holds one mutable Consumer, dispatcher, that any holder may replace or read.
 */
public final class Inbox {
	public Consumer dispatcher;
}
