// Launches a coroutine in a scope (kotlinx.coroutines launch with its defaults mask).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineLauncher {
	// The smallest int not below value.
	public static int ceilToInt(float value) {
		// For example, 2.1f gives 3 and -2.5f gives -2. The double is narrowed by a Java cast, so
		// values beyond the int range saturate at Integer.MAX_VALUE or MIN_VALUE.
		return (int) Math.ceil(value);
	}

	// mask bit 1: the default (empty) context. The calls pass no start, so it is always the default.
	public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
		// With mask bit 1 set, the given context is ignored, so it may even be null. With the bit
		// clear, the context is used as given. The start mode is fixed to DEFAULT, so the
		// coroutine is scheduled at once.
		return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
	}
}
