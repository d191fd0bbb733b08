// The close command of the copied vector path builder (TypedHolder kind 18).
package unnamed;

/**
 * A stateless singleton. The private constructor makes INSTANCE the only value.
 */
public final class CloseNode {
	public static final CloseNode INSTANCE = new CloseNode();

	private CloseNode() {
	}
}
