/*
 * Wraps another scrollable state. dispatchRawDelta, scroll and isScrollInProgress pass straight
 * through, while the two can-scroll answers come from two lazily computed flags built over the
 * flag provider. Each flag is computed on its first read and then kept, so later reads return that
 * first answer even if the provider changes.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Forwards work to the delegate, but answers canScrollForward and canScrollBackward from the flag provider.
 */
public final class LazyFlags implements ScrollableState {
    public final ScrollableState delegate;
    public final Lazy readyFlag;
    public final Lazy enabledFlag;

    public LazyFlags(ScrollableState stateSource, ScrollerPosition flagProvider) {
        this.delegate = stateSource;
        // The kind-0 lambda backs canScrollForward; the kind-1 lambda below backs
        // canScrollBackward.
        this.readyFlag = LazyKt.lazy(new FlagLambda(flagProvider, (byte) 0));
        this.enabledFlag = LazyKt.lazy(new FlagLambda(flagProvider, (byte) 1));
    }

    @Override
    public final float dispatchRawDelta(float f) {
        return this.delegate.dispatchRawDelta(f);
    }

    @Override
    public final Object scroll(MutatePriority priority, Function2 invoker, Continuation continuation) {
        return this.delegate.scroll(priority, invoker, continuation);
    }

    @Override
    public final boolean isScrollInProgress() {
        return this.delegate.isScrollInProgress();
    }

    @Override
    public final boolean getCanScrollBackward() {
        return ((Boolean) this.enabledFlag.getValue()).booleanValue();
    }

    @Override
    public final boolean getCanScrollForward() {
        return ((Boolean) this.readyFlag.getValue()).booleanValue();
    }
}
