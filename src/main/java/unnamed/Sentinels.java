// Marker values of the copied sparse collections.
package unnamed;

public final class Sentinels {
	// A value slot whose key was removed.
	public static final Object DELETED = new Object();
}
