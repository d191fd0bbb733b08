// A packed position (x, y), or a text field value (text, packed selection) (copied Compose code).
package unnamed;

public final class Position {
	public long x;
	public Object y;
	public Object text;
	public long selection;

	// A copy with the text and selection replaced.
	public static Position copy(Position position, Object text, long selection, int defaults) {
		// x and y are carried over from position. text and selection always take the arguments, so
		// passing null gives a copy with null text.
		Position copy = new Position();
		copy.x = position.x;
		copy.y = position.y;
		copy.text = text;
		copy.selection = selection;
		return copy;
	}
}
