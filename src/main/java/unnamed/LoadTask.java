// emoji2's background metadata load, run on the loader executor (TypedHolder kind 10).
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * A Runnable that carries the loader holder, the load callback, the thread pool and a kind byte,
 * ready to be posted to an executor.
 */
public final class LoadTask implements Runnable {
	public final TypedHolder loader;
	public final LoggerHolder callback;
	public final ThreadPoolExecutor executor;
	public final byte kind;

	public LoadTask(TypedHolder loader, LoggerHolder callback, ThreadPoolExecutor executor, byte kind) {
		this.loader = loader;
		this.callback = callback;
		this.executor = executor;
		this.kind = kind;
	}

	@Override
	public final void run() {
		throw new UnsupportedOperationException("emoji2 background metadata loading");
	}
}
