// A coroutine body launched with a handler (copied library code, SwitchTask kind 26); the body is not in the tree.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Work extends SuspendLambda implements Function2<Object, Object, Object> {
	public final byte kind;
	public final Function1 handler;

	public Work(Function1 handler, Continuation completion, byte kind) {
		// Arity 2 matches Function2, whose two arguments are the scope and the completion.
		super(2, completion);
		this.kind = kind;
		this.handler = handler;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// Every run gets a fresh instance carrying the same handler and kind, so one Work can be
		// invoked many times; the value argument is not kept.
		return new Work(this.handler, completion, this.kind);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// The fresh copy is started with Unit as its first result, the usual way a suspend lambda
		// begins.
		return ((Work) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	protected final Object invokeSuspend(Object result) {
		throw new UnsupportedOperationException("library copy: coroutine body not in the tree");
	}
}
