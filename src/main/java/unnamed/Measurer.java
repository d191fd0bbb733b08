// Keeps the result of its policy for the current size and layout direction (copied Compose code, SwitchTask kind 4).
package unnamed;

/**
 * Two mutable, untyped-result fields: the policy and its last result.
 */
public final class Measurer {
	public ShapePolicy policy;
	public Object result;
}
