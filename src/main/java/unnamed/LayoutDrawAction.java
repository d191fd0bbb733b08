/*
 * Placement callback captured during measurement. When run with a PlacementScope, it forwards the
 * stored placeable, measurable, offsets and the Alignment from LayoutSpec.element to
 * LayoutPlacement.place.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutDrawAction implements Function1 {
	public final Placeable nodeState;
	public final Measurable density;
	public final MeasureScope owner;
	public final int offsetX;
	public final int offsetY;
	public final LayoutSpec alignment;

	public LayoutDrawAction(Placeable nodeState, Measurable density, MeasureScope owner, int offsetX, int offsetY, LayoutSpec alignment) {
		this.nodeState = nodeState;
		this.density = density;
		this.owner = owner;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.alignment = alignment;
	}

	@Override
	public final Object invoke(Object value) {
		PlacementScope scope = (PlacementScope) value;
		// The layout direction is read when placement runs, not when this object is built.
		LayoutDirection layoutDirection = this.owner.getLayoutDirection();
		Alignment element = this.alignment.element;
		LayoutPlacement.place(scope, this.nodeState, this.density, layoutDirection, this.offsetX, this.offsetY, element);
		// Returns Unit, as the Function1 contract expects.
		return Unit.INSTANCE;
	}
}
