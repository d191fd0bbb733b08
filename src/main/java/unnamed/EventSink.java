/*
 * Publishes layout items to collectors through a shared flow with no replay and one buffer slot;
 * when the slot is full, the oldest item is dropped instead of the sender waiting.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventSink {
    public final MutableSharedFlow flow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    public final Object emit(LayoutItem layoutItem, Continuation frame) {
        Object result = this.flow.emit(layoutItem, frame);
        // COROUTINE_SUSPENDED is passed up so the caller suspends too; otherwise Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void tryEmit(LayoutItem layoutItem) {
        this.flow.tryEmit(layoutItem);
    }
}
