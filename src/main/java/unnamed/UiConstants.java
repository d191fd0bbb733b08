// compose-ui constants for Java callers that emit layout nodes by hand: the node setters (published for Layout's inline code) and CenterVertically.
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UiConstants {
	/**
	 * Each value is read once from ComposeUiNode.Companion when the class initializes, then reused
	 * for every node a Java caller emits.
	 */
	public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
	public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SET_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
	/**
	 * The key hash arrives as a boxed Integer because Function2 takes object parameters.
	 */
	public static final Function2<ComposeUiNode, Integer, Unit> SET_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
	public static final Function2<ComposeUiNode, Modifier, Unit> SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
	/**
	 * Java callers cannot reach the companion's getter as a constant, so the alignment is kept
	 * here beside the node setters.
	 */
	public static final Alignment.Vertical CENTER_VERTICALLY = Alignment.Companion.getCenterVertically();
}
