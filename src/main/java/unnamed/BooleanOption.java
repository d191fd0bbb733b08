/*
 * Interactive node that uses InteractiveNode's click and indication handling, and reports its
 * enabled flag to accessibility as the Selected semantics property.
 */
package unnamed;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function0;

public final class BooleanOption extends InteractiveNode {

	public boolean enabled;

	@Override
	public final void apply(SemanticsPropertyReceiver receiver) {
		// Reads the field each time semantics are collected, so later changes to enabled show up
		// on the next pass. The field starts false and is not set from the constructor's active
		// argument.
		boolean enabled = this.enabled;
		receiver.set(SemanticsProperties.INSTANCE.getSelected(), enabled);
	}

	public BooleanOption(MutableInteractionSource interactions, IndicationNodeFactory indicator, boolean active, boolean interactive, String label, Role role, Function0 onClick) {
		super(interactions, indicator, active, interactive, label, role, onClick);
	}
}
