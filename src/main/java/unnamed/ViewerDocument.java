// What a ViewerSession watches until it finishes: position and size handlers, and close.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ViewerDocument {
	/**
	 * Handlers are Function1 objects, so one-argument Kotlin lambdas can be passed directly.
	 */
	void setPosHandler(Function1 handler);

	void setSizeHandler(Function1 handler);

	void close();
}
