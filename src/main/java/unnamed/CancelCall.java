// A coroutine that cancels one pending call of an ActiveSession (copied Compose code, SessionMessageHandler kind 0); the body is not in the tree.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CancelCall extends SuspendLambda implements Function2<Object, Object, Object> {
	public final byte kind;
	public final ActiveSession session;
	public final PendingCall call;

	public CancelCall(ActiveSession session, PendingCall call, Continuation completion, byte kind) {
		super(2, completion);
		this.kind = kind;
		this.session = session;
		this.call = call;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new CancelCall(this.session, this.call, completion, this.kind);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((CancelCall) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	protected final Object invokeSuspend(Object result) {
		throw new UnsupportedOperationException("library copy: coroutine body not in the tree");
	}
}
