package unnamed;

/**
 * The scroll state flags all start false. Raw deltas go straight to scrollLogic.
 */
public final class ScrollableStateImpl implements ScrollableStateApi {
    public final MutationLock mutatorMutex;
    public final ObjectHandler scrollLogic;
    public final ScrollConnectionImpl scrollConnection;
    public final OffsetState isScrollInProgress$delegate;
    public final OffsetState canScrollForward$delegate;
    public final OffsetState canScrollBackward$delegate;

    public ScrollableStateImpl(ObjectHandler scrollLogic) {
        this.scrollLogic = scrollLogic;
        scrollConnection = new ScrollConnectionImpl(this);
        mutatorMutex = new MutationLock();
        isScrollInProgress$delegate = StateFactory.createState(Boolean.FALSE);
        canScrollForward$delegate = StateFactory.createState(Boolean.FALSE);
        canScrollBackward$delegate = StateFactory.createState(Boolean.FALSE);
    }

    @Override
    public final boolean isScrollInProgress() {
        return (Boolean) isScrollInProgress$delegate.getValue();
    }

    @Override
    public final Object scroll(MutationPriority mutatePriority, Invoker block, SuspendContinuation $completion) {
        // Returns the suspension marker while the block is suspended, and NoValue once it has
        // completed.
        Object result = ScopeBuilders.runInScope(new ScrollBlock(this, mutatePriority, block, null, (byte) 4), $completion);
        if (result == SuspendMarkers.COROUTINE_SUSPENDED) {
            return result;
        }

        return NoValue.INSTANCE;
    }

    @Override
    public final float dispatchRawDelta(float delta) {
        // Returns whatever float scrollLogic produces for the delta.
        return ((Number) scrollLogic.invoke(delta)).floatValue();
    }
}
