// Android key codes to the remote computer's key codes, and the modifier bits of a key or a key event.
package unnamed;

import android.view.KeyEvent;

import java.util.Map;

public final class KeyCodeMap {
	// Character to a (key code, needs Shift) pair; the key codes of a..z and of 0..9. The keyboard job fills them.
	public static Map charMap;
	public static int[] letterCodes;
	public static int[] digitCodes;

	public static Integer lookupKeyCode(int keyCode) {
		throw new UnsupportedOperationException("keyboard");
	}

	public static Long modifierMask(int remoteCode) {
		throw new UnsupportedOperationException("keyboard");
	}

	public static long modifiersOf(KeyEvent event) {
		throw new UnsupportedOperationException("keyboard");
	}
}
