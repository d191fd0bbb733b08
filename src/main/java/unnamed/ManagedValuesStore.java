// A store of retained values that a composition enters once (Compose runtime's ManagedRetainedValuesStore, as
// TypedHolder kind 15 copies it).
package unnamed;

/**
 * Two public flags describe the store's lifecycle; callers set them directly, since enter changes
 * neither.
 */
public final class ManagedValuesStore {
	public boolean isDisposed;
	public boolean isEntered;

	// Entering purges the exited values the store kept (retiring each). This copy keeps no exited values (it has
	// no saveExitingValue), so there is nothing to purge.
	public void enter() {
	}
}
