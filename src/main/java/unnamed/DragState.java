// A text field's prepared selection: starts at the field's value; key commands change text and selection (copied Compose code).
package unnamed;

public final class DragState {
	public final Position position;
	public final Object bounds;
	public final Object density;
	public final Focus focus;
	/**
	 * Mutable, so key commands can replace the text and selection without changing the position.
	 */
	public Object text;
	public long selection;

	public DragState(Position position, Object bounds, Object density, Focus focus) {
		this.position = position;
		this.bounds = bounds;
		this.density = density;
		this.focus = focus;
		this.text = position.text;
		// Copied at construction, so later changes to the position's fields are not seen here.
		this.selection = position.selection;
	}
}
