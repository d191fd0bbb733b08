/*
 * Scroll state that hands raw deltas straight to a caller-supplied function and runs scroll
 * requests as a ScrollBlock inside a coroutine scope. The three flags are Compose snapshot states
 * with structural equality, so readers see changes through snapshots and a write of an equal value
 * is not a change. All three start false, and isScrollInProgress is the only one read here. The
 * mutex and the scroll connection are made once per instance, and the connection gets this object.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.MutatorMutex;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ScrollableStateImpl implements ScrollableState {
    public final MutatorMutex mutatorMutex;
    /**
     * Called with a Float delta and returns a Number, which dispatchRawDelta gives back as the
     * amount consumed.
     */
    public final Function1 scrollLogic;
    public final ScrollConnectionImpl scrollConnection;
    public final MutableState isScrollInProgress$delegate;
    public final MutableState canScrollForward$delegate;
    public final MutableState canScrollBackward$delegate;

    public ScrollableStateImpl(Function1 scrollLogic) {
        this.scrollLogic = scrollLogic;
        scrollConnection = new ScrollConnectionImpl(this);
        mutatorMutex = new MutatorMutex();
        isScrollInProgress$delegate = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        canScrollForward$delegate = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        canScrollBackward$delegate = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final boolean isScrollInProgress() {
        return (Boolean) isScrollInProgress$delegate.getValue();
    }

    @Override
    public final Object scroll(MutatePriority mutatePriority, Function2 block, Continuation $completion) {
        // Returns the suspension marker while the block is suspended, and Unit once it has
        // completed.
        Object result = CoroutineScopeKt.coroutineScope(new ScrollBlock(this, mutatePriority, block, null, (byte) 4), $completion);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }

    @Override
    public final float dispatchRawDelta(float delta) {
        return ((Number) scrollLogic.invoke(delta)).floatValue();
    }
}
