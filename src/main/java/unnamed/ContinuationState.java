package unnamed;

public final class ContinuationState extends cp {

    public Object result;

    public ObjectHandler completion;

    public nl1 context;

    // The sign bit marks a resumed invocation.
    public int label;

    public ContinuationState(Completion completion) {
        super(completion);
    }

    @Override
    public final Object q(Object obj) {
        // Stores the resume value, then re-enters runSuspend with this same state object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Continuations.runSuspend(null, 0L, null, this);
    }
}
