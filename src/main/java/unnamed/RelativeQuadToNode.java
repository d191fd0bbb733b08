// A path command of the copied vector path builder (TypedHolder kind 18) with one relative point.
package unnamed;

/**
 * dx and dy are offsets from the current point, not absolute positions, and both are final.
 */
public final class RelativeQuadToNode {
	public final float dx;
	public final float dy;

	public RelativeQuadToNode(float dx, float dy) {
		this.dx = dx;
		this.dy = dy;
	}
}
