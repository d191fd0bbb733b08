// A key command of a text field (copied Compose code).
package unnamed;

/**
 * Holds one mutable flag, modifiesText.
 */
public final class KeyBinding {
	public boolean modifiesText;
}
