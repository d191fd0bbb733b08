// A flow collector that checks emissions stay in the collecting context (kotlinx.coroutines SafeCollector).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.SafeCollector;

/**
 * Wraps a SafeCollector built from the downstream collector and its context. emit delegates to it,
 * and release frees the continuation it intercepted.
 */
public final class CheckedCollector implements FlowCollector, CollectorScope {
	public final SafeCollector safe;

	public CheckedCollector(FlowCollector collector, CoroutineContext context) {
		this.safe = new SafeCollector(collector, context);
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		return this.safe.emit(value, continuation);
	}

	@Override
	public final void release() {
		// Call this once collection is over, so the SafeCollector lets go of the continuation it
		// intercepted while emitting.
		this.safe.releaseIntercepted();
	}
}
