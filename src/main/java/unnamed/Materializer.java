// Forwarder to compose-ui materializeModifier (published for Layout's inline code) for Java callers that emit nodes by hand.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * Turns a modifier chain that may hold composed modifiers into plain elements using the current
 * composer, so hand-emitted nodes get the same modifier a Layout would set.
 */
public final class Materializer {
	/** Resolves the composed modifiers of a node, as Layout's inline code does. */
	public static Modifier materialize(Composer composer, Modifier modifier) {
		return ComposedModifierKt.materializeModifier(composer, modifier);
	}
}
