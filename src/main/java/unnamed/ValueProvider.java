// Something that resolves a value in a context, packed or whole (AttachableBinding; the library type is not identified).
package unnamed;

public interface ValueProvider {
	/**
	 * Both methods take the same ResolveContext, so one provider answers either form for it.
	 */
	long getLength(ResolveContext context);

	ResolvedValue resolve(ResolveContext context);
}
