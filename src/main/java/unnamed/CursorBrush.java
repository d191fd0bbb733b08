// The legacy text field's cursor brush as its copied cursor modifier reads it: a solid color, packed (16 = unspecified).
package unnamed;

public final class CursorBrush {
	/**
	 * The cursor drawing converts this to an unsigned value and builds a Color from it on every
	 * draw, so a change takes effect on the next frame.
	 */
	public long colorValue;
}
