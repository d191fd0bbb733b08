// The clickable modifier node the copied selectable node extends (foundation's ClickableNode, whose constructor takes a value class Java can't pass).
package unnamed;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function0;

/**
 * Stores the seven constructor values in final fields, where the selectable node's code reads
 * them. A subclass implements apply to add its semantics. Because every field is final, changing
 * the interaction source, indication, flags, label, role or click handler means building a new
 * node.
 */
public abstract class InteractiveNode {
	public final MutableInteractionSource interactions;
	public final IndicationNodeFactory indicator;
	public final boolean active;
	public final boolean interactive;
	public final String label;
	public final Role role;
	public final Function0 onClick;

	/**
	 * Each argument is stored as given, with no null or consistency checks.
	 */
	public InteractiveNode(MutableInteractionSource interactions, IndicationNodeFactory indicator, boolean active, boolean interactive, String label, Role role, Function0 onClick) {
		this.interactions = interactions;
		this.indicator = indicator;
		this.active = active;
		this.interactive = interactive;
		this.label = label;
		this.role = role;
		this.onClick = onClick;
	}

	/** Adds the node's own semantics. */
	public abstract void apply(SemanticsPropertyReceiver receiver);
}
