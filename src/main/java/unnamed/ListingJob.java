// A listing of the routes to the remote computer, run on its own executor.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Tries candidate routes one at a time on a dedicated executor, keeps the first socket that
 * connects, and reports it on the main thread. The cancelled flag is checked between attempts and
 * again when the result is delivered, so a cancel that arrives after a connect still closes the
 * socket. onDone must be set before list runs, or an uncancelled delivery has nothing to call.
 */
public final class ListingJob {
	public final TypedHolder executor = new TypedHolder("farwink-listing");
	// Receives each route found.
	public final Function1 onFound;
	// Receives the ListingResult.
	public Function1 onDone;

	public ListingJob(Function1 onFound) {
		this.onFound = onFound;
	}
	// Set by CancelTask: a cancelled listing hands nothing on.
	public volatile boolean cancelled;

	// DispatchRunnable kind 12, on the listing's executor: the local targets first, then the others, each tried with
	// the same 12 s connect timeout as a session's socket; the first that answers is the result, still open. onDone
	// gets the ListingResult on the main thread, and the executor ends with the listing.
	public final void list(List local, List others) {
		FoundRoute found = null;
		for (Object item : CollectionsKt.plus(local, others)) {
			if (this.cancelled) {
				break;
			}
			ConnectionTarget target = (ConnectionTarget) item;
			Socket socket = new Socket();
			try {
				socket.connect(new InetSocketAddress(target.host, target.port), 12000);
				found = new FoundRoute(target, socket);
				break;
			} catch (Exception e) {
				// A failed attempt still wraps its socket in a FoundRoute, only to close it.
				new FoundRoute(target, socket).close();
			}
		}
		// The lambda can capture only effectively final locals, so the loop's result is copied
		// here first.
		FoundRoute result = found;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (this.cancelled) {
				if (result != null) {
					result.close();
				}
			} else {
				this.onDone.invoke(new ListingResult(result));
			}
		});
		((ScheduledThreadPoolExecutor) this.executor.getValue()).shutdown();
	}
}
