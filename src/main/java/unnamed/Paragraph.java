// A laid-out paragraph: its lines and each line's horizontal bounds (copied Compose code).
package unnamed;

public abstract class Paragraph {
	public LineMetrics lines;

	/**
	 * Each edge is for the given line index. Subclasses define which indices are valid.
	 */
	public abstract float left(int line);

	public abstract float right(int line);
}
