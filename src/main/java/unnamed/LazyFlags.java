package unnamed;

/**
 * Forwards work to the delegate, but answers isReady and isEnabled from the flag provider.
 */
public final class LazyFlags implements StateSource {
    public final StateSource delegate;
    public final Lazy readyFlag;
    public final Lazy enabledFlag;

    public LazyFlags(StateSource stateSource, FlagProvider flagProvider) {
        this.delegate = stateSource;
        // Each flag is read from the provider once, on first access, and then cached for the life
        // of this object.
        this.readyFlag = LazyKt.lazy(new FlagLambda(flagProvider, (byte) 0));
        this.enabledFlag = LazyKt.lazy(new FlagLambda(flagProvider, (byte) 1));
    }

    @Override
    public final float applyDelta(float f) {
        return this.delegate.applyDelta(f);
    }

    @Override
    public final Object perform(Priority priority, Invoker invoker, Continuation continuation) {
        return this.delegate.perform(priority, invoker, continuation);
    }

    @Override
    public final boolean isBusy() {
        return this.delegate.isBusy();
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) this.enabledFlag.getValue()).booleanValue();
    }

    @Override
    public final boolean isReady() {
        return ((Boolean) this.readyFlag.getValue()).booleanValue();
    }
}
