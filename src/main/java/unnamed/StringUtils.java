// Kotlin-style string helpers: trim, trimEnd of one character, substringBefore a character.
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {
	public static CharSequence trim(String text) {
		// Kotlin's trim drops whitespace at both ends and returns a CharSequence, not a String.
		return StringsKt.trim((CharSequence) text);
	}

	public static String stripTrailing(String text, char character) {
		// Removes every trailing occurrence, not just one: "a//" with '/' gives "a".
		return StringsKt.trimEnd(text, new char[] {character});
	}

	// The whole text when the character is absent.
	public static String substringBefore(String text, char character) {
		return StringsKt.substringBefore(text, character, text);
	}
}
