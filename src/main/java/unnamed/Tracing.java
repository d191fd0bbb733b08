// Trace counters, through androidx.tracing.
package unnamed;

import androidx.tracing.Trace;

public final class Tracing {
	public static void counter(String name, int value) {
		// Forwards the name and value unchanged to androidx.tracing's Trace.setCounter.
		Trace.setCounter(name, value);
	}
}
