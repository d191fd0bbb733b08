// The default context of a Binding (copied library code, SwitchTask kind 15).
package unnamed;

/**
 * DEFAULT is one shared instance with no state of its own.
 */
public final class ContextDefaults {
	public static final ContextDefaults DEFAULT = new ContextDefaults();
}
