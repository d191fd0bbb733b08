/*
 * Task that either stops a ServiceHost or shuts down its pool, chosen by the kind byte; it always
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ShutdownTask implements ActionTask {
    public final byte kind;
    public final ServiceHost owner;

    public ShutdownTask(final ServiceHost owner, final byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object execute() {
        final byte kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final ServiceHost owner = this.owner;
        // Kinds 0 and 1 both call stop(). Any other kind casts the pool's executor to
        // ScheduledThreadPoolExecutor and calls shutdownNow, which interrupts running tasks and
        // drops queued ones.
        switch (kind) {
            case 1: {
                owner.stop();
                return unit;
            }
            case 0: {
                owner.stop();
                return unit;
            }
            default: {
                ((ScheduledThreadPoolExecutor)owner.pool.executor).shutdownNow();
                return unit;
            }
        }
    }
}
