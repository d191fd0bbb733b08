/*
 * Continuation frame for a suspending call driven by Continuations.runSuspend: resuming stores the
 * delivered result, flags the label with its sign bit and re-enters runSuspend with this frame as
 * its last argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ContinuationState extends ContinuationImpl {

    public Object result;

    public Function1 completion;

    public nl1 context;

    // The sign bit marks a resumed invocation.
    public int label;

    public ContinuationState(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Continuations.runSuspend(null, 0L, null, this);
    }
}
