// Resolves a value in a context, or null when there is none (AttachableBinding).
package unnamed;

public interface ValueResolver {
	/**
	 * Takes a ResolveContext, as ValueProvider's methods do, but returns an untyped Object.
	 */
	Object apply(ResolveContext context);
}
