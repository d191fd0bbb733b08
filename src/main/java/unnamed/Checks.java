// Null-safe checks shared by the copied library classes (Kotlin's Intrinsics); ConstraintBase extends it.
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

/**
 * Static wrappers over Kotlin's Intrinsics and CharsKt. The three equality helpers are
 * interchangeable and treat two nulls as equal. The rest are a whitespace test and throw helpers
 * for unset lateinit properties, out-of-range indexes and failed state checks.
 */
public abstract class Checks {
	public static boolean areEqual(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}

	public static boolean equal(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}

	public static boolean sameValue(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}

	public static boolean isWhitespace(char c) {
		return CharsKt.isWhitespace(c);
	}

	// A lateinit property read before it was set.
	public static void uninitialized(String name) {
		// Always throws UninitializedPropertyAccessException naming the property, so this method
		// never returns normally.
		Intrinsics.throwUninitializedPropertyAccessException(name);
	}

	public static void throwUninitialized(String name) {
		Intrinsics.throwUninitializedPropertyAccessException(name);
	}

	// An index or size out of range.
	public static void throwOutOfRange(String message) {
		// Always throws, so code after a call to this is unreachable.
		throw new IndexOutOfBoundsException(message);
	}

	// A failed state check.
	public static void throwIllegalState(String message) {
		throw new IllegalStateException(message);
	}
}
