// The first collector CollectorJob launches: collects the event source into the subcompose layout state (library code not identified).
package unnamed;

import androidx.compose.ui.layout.SubcomposeLayoutState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A two-argument function that holds an event source and a subcompose layout state. The
 * continuation and kind passed to the constructor are not kept.
 */
public final class CollectStep implements Function2 {
	/**
	 * The flow of events to collect, fixed for the life of this step.
	 */
	public final EventSource source;
	public final SubcomposeLayoutState state;

	/** Kind 0 is the only kind built. */
	public CollectStep(EventSource source, SubcomposeLayoutState state, Continuation completion, byte kind) {
		this.source = source;
		this.state = state;
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		throw new UnsupportedOperationException("library copy: event collector");
	}
}
