// A path command of the copied vector path builder (TypedHolder kind 18) with one point.
package unnamed;

/**
 * An immutable point: both coordinates are fixed at construction, with no unit or range checks.
 */
public final class CubicToNode {
	public final float x;
	public final float y;

	public CubicToNode(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
