/*
 * Coroutine body that starts two child coroutines in the scope it is invoked with, then returns
 * Unit without waiting for them. One child gets the event source and the layout state holder, and
 * the other gets the event source and the selection manager. create copies the captured fields
 * into a new instance and stores the scope argument. invoke runs create and then invokeSuspend,
 * which reads that scope.
 */
package unnamed;

import androidx.compose.ui.layout.SubcomposeLayoutState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CollectorJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventSource source;
    public final SubcomposeLayoutState holder;
    public final SelectionManager selectionManager;
    public Object scope;

    public CollectorJob(EventSource eventSource, SubcomposeLayoutState stateHolder, SelectionManager selectionManager, Continuation frame) {
        super(2, frame);
        this.source = eventSource;
        this.holder = stateHolder;
        this.selectionManager = selectionManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation frame) {
        CollectorJob collectorJob = new CollectorJob(this.source, this.holder, this.selectionManager, frame);
        // invokeSuspend casts scope to CoroutineScope, so it must be set here before the body
        // runs.
        collectorJob.scope = obj;
        return collectorJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectorJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown before anything is launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope jobScope = (CoroutineScope) this.scope;
        SubcomposeLayoutState stateHolder = this.holder;
        EventSource eventSource = this.source;
        CoroutineLauncher.launch(jobScope, null, new CollectStep(eventSource, stateHolder, null, (byte) 0), 1);
        CoroutineLauncher.launch(jobScope, null, new SuspendStep(eventSource, this.selectionManager, null, (byte) 10), 1);
        return Unit.INSTANCE;
    }
}
