// The remembered values leaving a composition (Context.leaving).
package unnamed;

public interface ReferenceSet {
	void discard(ValueReference reference);
}
