// The second collector CollectorJob launches: collects the event source into the selection manager (library code not identified).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SuspendStep implements Function2 {
	public final EventSource source;
	public final SelectionManager selectionManager;

	/** Kind 10 is the only kind built. */
	public SuspendStep(EventSource source, SelectionManager selectionManager, Continuation completion, byte kind) {
		// The completion and kind arguments are accepted but not kept.
		this.source = source;
		this.selectionManager = selectionManager;
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Every invocation throws UnsupportedOperationException, so running this collector fails
		// at once; scope and completion are never read.
		throw new UnsupportedOperationException("library copy: event collector");
	}
}
