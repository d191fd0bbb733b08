// emoji2 EmojiCompat's load state as ui-text's copy reads it (the real fields are private); nothing here creates an instance.
package unnamed;

import android.os.Handler;

import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;

public final class EmojiManager {
	public ReadWriteLock lock;
	/**
	 * Volatile, so getLoadState sees the latest state from any thread without taking lock.
	 */
	public volatile int state;
	public Set callbacks;
	public Handler handler;

	public static EmojiManager get() {
		// Always throws, so the fields here are reachable only through an instance obtained some
		// other way.
		throw new IllegalStateException("EmojiCompat is not initialized.");
	}

	public int getLoadState() {
		return this.state;
	}
}
