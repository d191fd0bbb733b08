// A scheduler task (TypedHolder kind 26): kind 4 runs now, 5 after a delay, 6 at a fixed rate; each run logs and swallows errors.
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a Function0 to Runnable so an executor can run it; a fixed-rate schedule runs this same
 * instance every period.
 */
public final class QueuedTask implements Runnable {
	public final TypedHolder scheduler;
	public final Function0 task;
	public final byte kind;

	public QueuedTask(TypedHolder scheduler, Function0 task, byte kind) {
		this.scheduler = scheduler;
		this.task = task;
		this.kind = kind;
	}

	@Override
	public final void run() {
		// An error is logged instead of thrown, so a fixed-rate task keeps its schedule.
		TypedHolder.runSafely(this.task);
	}
}
