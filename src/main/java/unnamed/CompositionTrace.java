// A trace of where a value is in the composition, with its recompose scope (copied Compose runtime code).
package unnamed;

import java.util.List;

/**
 * An immutable pair of a trace list and a scope object. The list is stored as given, not copied.
 */
public final class CompositionTrace {
	public final List trace;
	public final Object scope;

	public CompositionTrace(List trace, Object scope) {
		this.trace = trace;
		this.scope = scope;
	}
}
