// The host of a text field: its density (copied Compose code).
package unnamed;

public interface TextFieldHost {
	/**
	 * Returns Object, so callers cast the density to their own type.
	 */
	Object density();
}
