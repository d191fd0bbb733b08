// A remembered LaunchedEffect (the runtime's LaunchedEffectImpl): launches the task when remembered, cancels it when forgotten.
package unnamed;

import androidx.compose.runtime.RememberObserver;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

public final class EffectRunner implements RememberObserver {
	public final CoroutineContext context;
	public final Function2 task;
	/**
	 * The running task's job, or null before the first onRemembered and after onForgotten.
	 */
	public Job job;

	public EffectRunner(CoroutineContext context, Function2 task) {
		this.context = context;
		this.task = task;
	}

	@Override
	public final void onRemembered() {
		// A repeat remember cancels the earlier job before launching a new one, so only the newest
		// job is kept.
		if (this.job != null) {
			this.job.cancel(null);
		}
		// Starts at once on a fresh scope over context, which gets its own Job when context has
		// none; the task receives that scope and its continuation.
		this.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(this.context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, this.task);
	}

	@Override
	public final void onForgotten() {
		if (this.job != null) {
			this.job.cancel(null);
		}
		// Cleared so a later forget or abandon finds nothing to cancel.
		this.job = null;
	}

	@Override
	public final void onAbandoned() {
		onForgotten();
	}
}
