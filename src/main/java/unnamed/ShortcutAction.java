// A session-menu shortcut sent as keys, with Windows or Mac keys: kind 0 task manager / force quit, 1 start menu / Spotlight; the two-argument form (kind -1) switches apps.
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.jvm.functions.Function0;

/**
 * A menu action: invoke sends one key with a modifier mask through the activity's sendKeyCombo,
 * picking both by kind and by whether the computer runs Windows.
 */
public final class ShortcutAction implements Function0 {
	/**
	 * True when the remote computer runs Windows. In each branch it chooses the mask, and for kind
	 * 1 the key too.
	 */
	public final boolean windows;
	public final SessionActivity activity;
	public final byte kind;

	public ShortcutAction(boolean windows, SessionActivity activity, byte kind) {
		this.windows = windows;
		this.activity = activity;
		this.kind = kind;
	}

	public ShortcutAction(SessionActivity activity, boolean windows) {
		// Kind -1 matches neither 0 nor 1, so it always takes the app-switch branch.
		this(windows, activity, (byte) -1);
	}

	@Override
	public final Object invoke() {
		// On a Windows computer the Command mask stands for Ctrl and the Control mask for the Windows key.
		if (this.kind == 0) {
			// Ctrl+Shift+Esc, or Command+Option+Esc.
			this.activity.sendKeyCombo(53, KeyCodeMap.COMMAND | (this.windows ? KeyCodeMap.SHIFT : KeyCodeMap.OPTION));
		} else if (this.kind == 1) {
			// The Windows key, or Command+Space.
			this.activity.sendKeyCombo(this.windows ? 59 : 49, this.windows ? KeyCodeMap.CONTROL : KeyCodeMap.COMMAND);
		} else {
			// Alt+Tab, or Command+Tab.
			this.activity.sendKeyCombo(48, this.windows ? KeyCodeMap.OPTION : KeyCodeMap.COMMAND);
		}
		return kotlin.Unit.INSTANCE;
	}
}
