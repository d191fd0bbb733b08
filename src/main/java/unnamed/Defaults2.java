package unnamed;

/**
 * Holds one shared DefaultState, created when the class is initialized.
 */
public abstract class Defaults2 {
	public static final DefaultState DEFAULT = new DefaultState();
}
