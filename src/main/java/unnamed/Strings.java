// String and hash helpers shared by the copied library classes.
package unnamed;

public final class Strings {
	public static String concat(String first, String second, String third) {
		// Plain Java concatenation, so a null argument appears as the text null.
		return first + second + third;
	}

	public static String concat(String first, int second, String third) {
		return first + second + third;
	}

	// Adds the float's hash to an accumulated hash, then multiplies by the factor.
	public static int hash(float value, int result, int factor) {
		// Adds, then multiplies: with result 0 and factor 31, a value v gives hashCode(v) * 31,
		// and chaining calls folds fields one after another; int overflow wraps silently.
		return (Float.hashCode(value) + result) * factor;
	}

	// The same folding for a long, a boolean, a float and an int field.
	public static int hashLong(int result, int factor, long value) {
		// Long.hashCode xors the high and low 32 bits, so the two halves both affect the result.
		return (Long.hashCode(value) + result) * factor;
	}

	public static int hashBoolean(boolean value, int result, int factor) {
		// Boolean.hashCode is 1231 for true and 1237 for false.
		return (Boolean.hashCode(value) + result) * factor;
	}

	public static int hashFloat(float value, int result, int factor) {
		return (Float.hashCode(value) + result) * factor;
	}

	public static int hashInt(int value, int result, int factor) {
		return (Integer.hashCode(value) + result) * factor;
	}
}
