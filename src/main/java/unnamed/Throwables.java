// Unboxing helper of the copied Kotlin code.
package unnamed;

public final class Throwables {
	public static long unboxLong(Object value) {
		// Throws NullPointerException on null and ClassCastException on a non-Long.
		return ((Long) value).longValue();
	}
}
