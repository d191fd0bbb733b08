// A node that reads composition locals and launches in its scope (copied Compose code, SessionMessageHandler kind 7).
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public abstract class OffsetNode {
	// The current value of a composition local at this node.
	public abstract Object currentValueOf(Object local);

	/**
	 * The coroutine scope that work started from this node runs in. Subclasses supply it.
	 */
	public abstract CoroutineScope scope();
}
