package unnamed;

public final class CollectorJob extends SuspendBlock implements Invoker {
    public final EventSource source;
    public final StateHolder holder;
    public final SelectionManager selectionManager;
    public Object scope;

    public CollectorJob(EventSource eventSource, StateHolder stateHolder, SelectionManager selectionManager, CoroutineFrame frame) {
        super(2, frame);
        this.source = eventSource;
        this.holder = stateHolder;
        this.selectionManager = selectionManager;
    }

    @Override
    public final CoroutineFrame create(CoroutineFrame frame, Object obj) {
        CollectorJob collectorJob = new CollectorJob(this.source, this.holder, this.selectionManager, frame);
        collectorJob.scope = obj;
        return collectorJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectorJob) create((CoroutineFrame) obj2, (JobScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NatMath.throwOnFailure(obj);
        JobScope jobScope = (JobScope) this.scope;
        StateHolder stateHolder = this.holder;
        EventSource eventSource = this.source;
        // Both collectors are launched in the given scope and not awaited. This step returns at
        // once while they run on in that scope.
        CoroutineLauncher.launch(jobScope, null, new CollectStep(eventSource, stateHolder, null, (byte) 0), 1);
        CoroutineLauncher.launch(jobScope, null, new SuspendStep(eventSource, this.selectionManager, null, (byte) 10), 1);
        return Unit.INSTANCE;
    }
}
