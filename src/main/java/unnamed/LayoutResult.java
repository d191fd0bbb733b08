// A text layout result (copied Compose code).
package unnamed;

/**
 * An abstract result that pairs a public paragraph field with the offset transform that subclasses
 * supply.
 */
public abstract class LayoutResult {
	public Paragraph paragraph;

	// The packed position in the layout of a packed offset.
	public abstract long transform(long offset);
}
