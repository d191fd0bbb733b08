// A path command of the copied vector path builder (TypedHolder kind 18) with one point.
package unnamed;

/**
 * Both coordinates are final, so a node never changes after construction.
 */
public final class QuadToNode {
	public final float x;
	public final float y;

	public QuadToNode(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
