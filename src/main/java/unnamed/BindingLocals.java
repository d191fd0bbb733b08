// The composition local of a Binding (copied Compose code).
package unnamed;

/**
 * Holds the single object used as the key for looking up the Binding local.
 */
public final class BindingLocals {
	// The key of the local.
	public static final Object BINDING = new Object();
}
