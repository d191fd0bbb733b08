// The coroutine a clickable node launches when it loses focus (foundation's AbstractClickableNode, SessionMessageHandler
// kind 0): emits PressInteraction.Cancel for one pending key press (kind 0) or the fallback press (kind 1) into the
// node's interaction source.
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A two-state suspend lambda. On its first run it emits PressInteraction.Cancel for the call's
 * press into the node's interaction source, and it finishes at once when the node has no source.
 * create makes a fresh instance for each launch, so every run starts at label 0.
 */
public final class CancelCall extends SuspendLambda implements Function2<Object, Object, Object> {
	public final byte kind;
	public final AbstractClickableNode node;
	public final PendingCall call;
	private int label;

	public CancelCall(AbstractClickableNode node, PendingCall call, Continuation completion, byte kind) {
		super(2, completion);
		this.kind = kind;
		this.node = node;
		this.call = call;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new CancelCall(this.node, this.call, completion, this.kind);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((CancelCall) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	protected final Object invokeSuspend(Object result) {
		switch (this.label) {
			case 0: {
				ResultKt.throwOnFailure(result);
				// The source is read when the coroutine runs, not when it is created, so a source
				// cleared to null in between leaves nothing to cancel.
				MutableInteractionSource source = this.node.pending;
				if (source != null) {
					// label is set before emit so that, if emit suspends, the resume lands in case
					// 1 instead of emitting again.
					this.label = 1;
					Object emitted = source.emit(new PressInteraction.Cancel(this.call.press()), this);
					if (emitted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
						return emitted;
					}
				}
				return Unit.INSTANCE;
			}
			// This is the resume after a suspended emit: a failed emit is rethrown here, and
			// otherwise the coroutine completes.
			case 1:
				ResultKt.throwOnFailure(result);
				return Unit.INSTANCE;
			default:
				throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
		}
	}
}
