// The modifier node StateHolder's element creates: it holds the element's handler.
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class StateNode extends Modifier.Node {
	/**
	 * A one-argument function held for the element, null until it is set.
	 */
	public Function1 target;
}
