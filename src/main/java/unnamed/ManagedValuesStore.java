// A store of retained values that a composition enters once (Compose runtime retain store, as TypedHolder kind 15 copies it).
package unnamed;

public final class ManagedValuesStore {
	public boolean isDisposed;
	public boolean isEntered;

	public void enter() {
		throw new UnsupportedOperationException("retained values store");
	}
}
