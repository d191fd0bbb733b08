// The input of a text layout (copied Compose code).
package unnamed;

/**
 * Carries a text layout's input text in one public, untyped, mutable field.
 */
public final class LayoutInput {
	public Object text;
}
