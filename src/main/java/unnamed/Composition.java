// A composition with its composer (copied Compose runtime code, SwitchTask kind 8).
package unnamed;

/**
 * Holds one mutable composer reference, which is null until assigned.
 */
public final class Composition {
	public ComposerState composer;
}
