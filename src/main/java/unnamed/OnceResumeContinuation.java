/*
 * Passes a result to the wrapped continuation at most once, using an int decision field read and
 * swapped with Unsafe through an offset found in the static block. In state 0 a resume only
 * records 2 and returns without sending the result. In state 1 it sends the recovered result to
 * the intercepted continuation, with cancellation checks. Any other state fails with "Already
 * resumed".
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import sun.misc.Unsafe;

public final class OnceResumeContinuation extends ScopedCoroutineBase {
    private volatile int _decision$volatile;
    public static final long decisionOffset;

    public OnceResumeContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    @Override
    public final void resumeWith(Object result) {
        resumeOnceWith(result);
    }

    @Override
    public final void resumeOnceWith(Object result) {
        // The loop reads the state again whenever the compare-and-swap loses to another change, so
        // a racing update is never overwritten.
        while (true) {
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            long offset = decisionOffset;
            switch (unsafe.getIntVolatile(this, offset)) {
                case 0:
                    if (unsafe.compareAndSwapInt(this, offset, 0, 2)) {
                        return;
                    }
                    continue;
                case 1:
                    DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), CompletionStateKt.recoverResult(result, continuation), null);
                    return;
                default:
                    StateChecks.fail("Already resumed");
                    return;
            }
        }
    }

    static {
        try {
            // Finds the field's memory offset once; a failure is rethrown unchecked and stops the
            // class from loading.
            decisionOffset = UnsafeHolder.UNSAFE.objectFieldOffset(
                    OnceResumeContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
