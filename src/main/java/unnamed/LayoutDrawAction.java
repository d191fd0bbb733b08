package unnamed;

public final class LayoutDrawAction implements ObjectHandler {
	public final LayoutNodeState nodeState;
	public final Constraints density;
	public final MeasureScope owner;
	public final int offsetX;
	public final int offsetY;
	public final LayoutSpec alignment;

	public LayoutDrawAction(LayoutNodeState nodeState, Constraints density, MeasureScope owner, int offsetX, int offsetY, LayoutSpec alignment) {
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
		// Direction and alignment element are read on each placement, not when the action is
		// built.
		LayoutDirection layoutDirection = this.owner.getLayoutDirection();
		ReducingFocusEventNodeElement element = this.alignment.element;
		LayoutPlacement.place(scope, this.nodeState, this.density, layoutDirection, this.offsetX, this.offsetY, element);
		return Unit.INSTANCE;
	}
}
