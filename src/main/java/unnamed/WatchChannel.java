// A channel whose snapshot reads a subscription manager records (snapshotFlow's rerun channel).
package unnamed;

/**
 * Callers get no result back from a notification.
 */
public interface WatchChannel {
	// Asks the flow to run its block again (the channel's trySend(Unit)).
	void notifyChanged();
}
