// A value released when it is replaced in the slot table (Compose runtime's RecomposeScopeImpl).
package unnamed;

public interface Releasable {
	/**
	 * Called with no arguments when the value leaves its slot, and returns nothing.
	 */
	void release();
}
