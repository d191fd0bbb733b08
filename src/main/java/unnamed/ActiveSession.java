// A node's pending calls: the calls by key, a fallback call, and its coroutine scope (copied Compose code, SessionMessageHandler kind 0).
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public abstract class ActiveSession {
	public SlotMap slots;
	// Non-null while calls can be pending.
	public Object pending;
	public PendingCall fallback;

	public abstract void releaseCalls();

	public abstract CoroutineScope scope();
}
