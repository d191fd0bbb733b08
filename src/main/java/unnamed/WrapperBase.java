package unnamed;

public abstract class WrapperBase {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final Invoker source;

    public WrapperBase(final Invoker source) {
        this.source = source;
    }
}
