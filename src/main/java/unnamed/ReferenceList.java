// The values being remembered by a composition (RememberEventDispatcher.remembering).
package unnamed;

public interface ReferenceList {
	/**
	 * Takes one reference per call and reports nothing back.
	 */
	void append(ValueReference reference);
}
