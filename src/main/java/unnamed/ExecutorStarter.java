// The first task a scheduler (TypedHolder kind 26) queues: running it starts the single worker thread.
package unnamed;

/**
 * Running it costs the worker nothing, as run returns at once without touching scheduler.
 */
public final class ExecutorStarter implements Runnable {
	public final TypedHolder scheduler;

	public ExecutorStarter(TypedHolder scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public final void run() {
		// Nothing to do: the worker thread now exists, so later tasks start without thread creation.
	}
}
