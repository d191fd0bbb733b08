// A prefetch executor that queues prioritized requests and posts itself to a Handler once per batch.
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public abstract class HandlerExecutor implements PrefetchExecutor, Runnable {
	public final ArrayList tasks = new ArrayList();
	/**
	 * True while a post is pending, so further requests join that batch instead of posting again.
	 */
	public boolean posted;
	public Handler handler;
}
