// Records which state objects are read while a block runs, per watch channel.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SubscriptionManager {
	Function1<Object, Unit> observerFor(WatchChannel channel);

	/**
	 * begin and finish take no block, so a caller brackets its own work between them.
	 */
	void begin(WatchChannel channel);

	void finish();
}
