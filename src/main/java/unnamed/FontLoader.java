// emoji2's font-request metadata loader as its load task (TaskDispatcher2 kind 8) uses it.
package unnamed;

import android.content.Context;

public abstract class FontLoader {
	/**
	 * One monitor per loader, final so every thread synchronizes on the same object.
	 */
	public final Object lock = new Object();
	public LoggerHolder listener;
	public Context context;

	public abstract FontInfo fetchFont() throws Exception;

	public abstract void finish();
}
