// A text's layout: its input and its current result (copied Compose code).
package unnamed;

public abstract class TextLayout {
	/**
	 * Input is a plain mutable field, while the result comes from subclasses.
	 */
	public LayoutInput input;

	// The layout result, or null before the first layout.
	public abstract LayoutResult result();
}
