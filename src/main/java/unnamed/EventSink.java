package unnamed;

public final class EventSink {
    /**
     * With DROP_OLDEST, overflow discards the oldest buffered item instead of suspending the
     * emitter.
     */
    public final EventFlow flow = TextPaintKt.sharedFlow(1, BufferOverflow.DROP_OLDEST);

    public final Object emit(LayoutItem layoutItem, CoroutineFrame frame) {
        Object result = this.flow.emit(layoutItem, frame);
        // Passes the suspension marker through so the caller suspends; otherwise returns Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void tryEmit(LayoutItem layoutItem) {
        this.flow.tryEmit(layoutItem);
    }
}
