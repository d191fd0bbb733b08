// A coroutine that runs a node's action at an offset with its binding (copied Compose code, SessionMessageHandler kind 7); the body is not in the tree.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Keeps its four inputs so that create can build a fresh instance for each new continuation.
 */
public final class Dispatch extends SuspendLambda implements Function2<Object, Object, Object> {
	public final OffsetNode node;
	/**
	 * A packed long value passed through unchanged.
	 */
	public final long offset;
	public final Binding binding;
	public final StreamAction action;

	public Dispatch(OffsetNode node, long offset, Binding binding, StreamAction action, Continuation completion) {
		// Arity 2 marks this as a two-parameter suspend function, matching Function2.
		super(2, completion);
		this.node = node;
		this.offset = offset;
		this.binding = binding;
		this.action = action;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// The incoming value is dropped; the new instance carries only the captured fields and the
		// new completion.
		return new Dispatch(this.node, this.offset, this.binding, this.action, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Each invoke builds a new instance through create, so runs never share coroutine state,
		// and each run starts its body with Unit as the first result.
		return ((Dispatch) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	protected final Object invokeSuspend(Object result) {
		throw new UnsupportedOperationException("library copy: coroutine body not in the tree");
	}
}
