// A path command of the copied vector path builder (TypedHolder kind 18) with one x coordinate.
package unnamed;

/**
 * Holds one float, x, fixed at construction and never changed afterward.
 */
public final class HorizontalToNode {
	public final float x;

	public HorizontalToNode(float x) {
		this.x = x;
	}
}
