// Android key codes to the remote computer's key codes, and the modifier bits of a key or a key event.
// The remote key codes are the Mac virtual key codes; the modifier bits are the Mac modifier masks.
package unnamed;

import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Turns Android key codes and typed characters into remote key codes, and Android modifier state
 * into a remote modifier mask. Letters, digits and F1..F12 are looked up by offset in ordered
 * arrays, and every other key through the keys map. charMap, filled by the static block, maps a
 * character to its key code and whether Shift must be held.
 */
public final class KeyCodeMap {
	/**
	 * Each mask is a distinct single bit, so masks combine with OR: SHIFT | COMMAND = 0x120000.
	 */
	public static final long CAPS_LOCK = 0x10000L;
	public static final long SHIFT = 0x20000L;
	public static final long CONTROL = 0x40000L;
	public static final long OPTION = 0x80000L;
	public static final long COMMAND = 0x100000L;
	// Character to a (key code, needs Shift) pair; the key codes of a..z and of 0..9.
	public static Map charMap = new HashMap();
	/**
	 * Indexed by keyCode - KEYCODE_A, so KEYCODE_C gives index 2 and code 8.
	 */
	public static int[] letterCodes = {0, 11, 8, 2, 14, 3, 5, 4, 34, 38, 40, 37, 46, 45, 31, 35, 12, 15, 1, 17, 32, 9, 13, 7, 16, 6};
	/**
	 * Indexed by the digit's value: digit 0 gives 29 and digit 1 gives 18.
	 */
	public static int[] digitCodes = {29, 18, 19, 20, 21, 23, 22, 26, 28, 25};
	// The key codes of F1..F12.
	public static final int[] functionCodes = {122, 120, 99, 118, 96, 97, 98, 100, 101, 109, 103, 111};
	// Android key code to remote key code, for the keys that are neither letters, digits nor function keys.
	public static final Map keys = new HashMap();

	static {
		// plain, shifted and codes are parallel: position i of plain and of shifted share
		// codes[i]. For example, '-' and '_' both get 27, with '_' needing Shift.
		String plain = " \n\t-=[]\\;',./`";
		String shifted = "  \t_+{}|:\"<>?~";
		int[] codes = {49, 36, 48, 27, 24, 33, 30, 42, 41, 39, 43, 47, 44, 50};
		for (int i = 0; i < codes.length; i++) {
			charMap.put(plain.charAt(i), new Pair(codes[i], Boolean.FALSE));
			// A space or tab in shifted marks a position with no shifted character, so ' ', '\n'
			// and '\t' get only unshifted entries. This check also keeps the padding space from
			// replacing the plain space's entry.
			if (shifted.charAt(i) != ' ' && shifted.charAt(i) != '\t') {
				charMap.put(shifted.charAt(i), new Pair(codes[i], Boolean.TRUE));
			}
		}
		// The shifted digits: !@#$%^&*( above 1..9 and ) above 0.
		String digitsShifted = ")!@#$%^&*(";
		// Position i of digitsShifted holds the symbol on digit key i, so '!' at position 1 maps
		// to digitCodes[1] = 18 with Shift.
		for (int i = 0; i < 10; i++) {
			charMap.put(digitsShifted.charAt(i), new Pair(digitCodes[i], Boolean.TRUE));
		}
		// The array is flat: each even position holds an Android code and the next position holds
		// its remote code, so its length must stay even. Enter and numpad Enter map to different
		// codes, 36 and 76.
		int[] pairs = {
				KeyEvent.KEYCODE_ENTER, 36, KeyEvent.KEYCODE_NUMPAD_ENTER, 76, KeyEvent.KEYCODE_DEL, 51, KeyEvent.KEYCODE_FORWARD_DEL, 117,
				KeyEvent.KEYCODE_TAB, 48, KeyEvent.KEYCODE_SPACE, 49, KeyEvent.KEYCODE_ESCAPE, 53,
				KeyEvent.KEYCODE_DPAD_LEFT, 123, KeyEvent.KEYCODE_DPAD_RIGHT, 124, KeyEvent.KEYCODE_DPAD_DOWN, 125, KeyEvent.KEYCODE_DPAD_UP, 126,
				KeyEvent.KEYCODE_MOVE_HOME, 115, KeyEvent.KEYCODE_MOVE_END, 119, KeyEvent.KEYCODE_PAGE_UP, 116, KeyEvent.KEYCODE_PAGE_DOWN, 121,
				KeyEvent.KEYCODE_MINUS, 27, KeyEvent.KEYCODE_EQUALS, 24, KeyEvent.KEYCODE_LEFT_BRACKET, 33, KeyEvent.KEYCODE_RIGHT_BRACKET, 30,
				KeyEvent.KEYCODE_BACKSLASH, 42, KeyEvent.KEYCODE_SEMICOLON, 41, KeyEvent.KEYCODE_APOSTROPHE, 39, KeyEvent.KEYCODE_COMMA, 43,
				KeyEvent.KEYCODE_PERIOD, 47, KeyEvent.KEYCODE_SLASH, 44, KeyEvent.KEYCODE_GRAVE, 50,
				KeyEvent.KEYCODE_SHIFT_LEFT, 56, KeyEvent.KEYCODE_SHIFT_RIGHT, 60, KeyEvent.KEYCODE_CTRL_LEFT, 59, KeyEvent.KEYCODE_CTRL_RIGHT, 62,
				KeyEvent.KEYCODE_ALT_LEFT, 58, KeyEvent.KEYCODE_ALT_RIGHT, 61, KeyEvent.KEYCODE_META_LEFT, 55, KeyEvent.KEYCODE_META_RIGHT, 54,
				KeyEvent.KEYCODE_CAPS_LOCK, 57};
		// Stepping by 2 reads one (Android code, remote code) pair per turn.
		for (int i = 0; i < pairs.length; i += 2) {
			keys.put(pairs[i], pairs[i + 1]);
		}
	}

	public static Integer lookupKeyCode(int keyCode) {
		// These range checks rely on Android numbering A..Z, 0..9 and F1..F12 contiguously. For
		// example, KEYCODE_F5 - KEYCODE_F1 = 4 gives functionCodes[4] = 96.
		if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
			return letterCodes[keyCode - KeyEvent.KEYCODE_A];
		} else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			return digitCodes[keyCode - KeyEvent.KEYCODE_0];
		} else if (keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12) {
			return functionCodes[keyCode - KeyEvent.KEYCODE_F1];
		}
		// A key in none of the ranges and not in keys, such as KEYCODE_VOLUME_UP, returns null,
		// which callers must handle.
		return (Integer) keys.get(keyCode);
	}

	// The mask of a modifier key (left or right), or null for any other key.
	public static Long modifierMask(int remoteCode) {
		// The argument is a remote code, not an Android one: 56 and 60 are what lookupKeyCode
		// returns for the left and right Shift keys.
		switch (remoteCode) {
			case 56:
			case 60:
				return SHIFT;
			case 59:
			case 62:
				return CONTROL;
			case 58:
			case 61:
				return OPTION;
			case 55:
			case 54:
				return COMMAND;
			case 57:
				return CAPS_LOCK;
			default:
				return null;
		}
	}

	public static long modifiersOf(KeyEvent event) {
		// Shift with Ctrl gives 0x20000 | 0x40000 = 0x60000. CAPS_LOCK comes from the lock state,
		// not a pressed key, so it stays set for as long as Caps Lock is on.
		return (event.isShiftPressed() ? SHIFT : 0L) | (event.isCtrlPressed() ? CONTROL : 0L) | (event.isAltPressed() ? OPTION : 0L)
				| (event.isMetaPressed() ? COMMAND : 0L) | (event.isCapsLockOn() ? CAPS_LOCK : 0L);
	}
}
