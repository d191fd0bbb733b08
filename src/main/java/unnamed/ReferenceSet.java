// The remembered values leaving a composition (RememberEventDispatcher.leaving).
package unnamed;

public interface ReferenceSet {
	/**
	 * Takes one leaving reference per call and reports nothing back.
	 */
	void discard(ValueReference reference);
}
