// The values being remembered by a composition (Context.remembering).
package unnamed;

public interface ReferenceList {
	void append(ValueReference reference);
}
