// Runs a task posted to the UI thread's handler (the session's dispatcher, SessionCallback kind 10).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PostedCall implements Runnable {
	public final Function0 task;

	public PostedCall(Function0 task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// The task's return value is discarded. An exception from it propagates out of run to
		// whoever runs the posted call.
		this.task.invoke();
	}
}
