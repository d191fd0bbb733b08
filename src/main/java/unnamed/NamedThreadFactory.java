// Thread factory: kind 1 makes the app scheduler's named worker, kind 0 emoji2's minimum-priority loader thread.
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Every thread gets the same name, and only kind 0 lowers the priority to MIN_PRIORITY; any other
 * kind keeps the priority inherited from the creating thread.
 */
public final class NamedThreadFactory implements ThreadFactory {
	public final String name;
	public final byte kind;

	public NamedThreadFactory(String name, byte kind) {
		this.name = name;
		this.kind = kind;
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable, this.name);
		if (this.kind == 0) {
			thread.setPriority(Thread.MIN_PRIORITY);
		}
		return thread;
	}
}
