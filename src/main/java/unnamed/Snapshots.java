// Compose runtime snapshot calls that Kotlin code outside the runtime cannot make (the real members are internal).
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Static Java forwarders. Each method makes exactly one call on a snapshot or on the Snapshot
 * companion.
 */
public final class Snapshots {
	// The current thread's snapshot, or null outside any snapshot.
	public static Snapshot current() {
		return Snapshot.Companion.getCurrentThreadSnapshot();
	}

	public static Function1<Object, Unit> readObserver(Snapshot snapshot) {
		// The function this snapshot calls for each state read made inside it.
		return snapshot.getReadObserver();
	}

	// Makes a snapshot without read observation current and returns it.
	public static Snapshot enterWithoutObserver(Snapshot snapshot) {
		// Pair each call with exitWithoutObserver, passing back the snapshot that was current, the
		// one returned here and the observer read before entering.
		return Snapshot.Companion.makeCurrentNonObservable(snapshot);
	}

	// Restores snapshot as current after enterWithoutObserver returned nonObservable.
	public static void exitWithoutObserver(Snapshot snapshot, Snapshot nonObservable, Function1 observer) {
		Snapshot.Companion.restoreNonObservable(snapshot, nonObservable, observer);
	}

	// Makes snapshot current and returns the previously current one.
	public static Snapshot makeCurrent(Snapshot snapshot) {
		return snapshot.makeCurrent();
	}

	/**
	 * Pass the value makeCurrent returned, so that the snapshot current before it is restored.
	 */
	public static void restoreCurrent(Snapshot previous) {
		Snapshot.Companion.restoreCurrent(previous);
	}
}
