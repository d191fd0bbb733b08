// The continuation frame of TypedHolder.collect (a flow {} collect): resuming it re-enters collect at its label.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the state of a suspended collect call: the flow it belongs to, its resume label, the last
 * result and the collector.
 */
public final class CollectFrame extends ContinuationImpl {
	public final TypedHolder flow;
	public int label;
	public Object result;
	public CollectorScope collector;

	public CollectFrame(TypedHolder flow, Continuation completion) {
		super(completion);
		this.flow = flow;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the sign bit of the label tells collect that it is resuming with this frame, not
		// starting fresh, so collect reuses the frame.
		this.label |= Integer.MIN_VALUE;
		return this.flow.collect(null, this);
	}
}
