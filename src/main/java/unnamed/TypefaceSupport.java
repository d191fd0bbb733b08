// The TypefaceImpl in use.
package unnamed;

public final class TypefaceSupport {
	/**
	 * Static and mutable; null until some code assigns an implementation.
	 */
	public static TypefaceImpl impl;
}
