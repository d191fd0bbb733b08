// A key-bar button: a sticky modifier (by its mask) or the function key F1..F12 (by index, kind 0).
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.jvm.functions.Function0;

/**
 * Runs when a key-bar button is tapped. Either constructor fixes what the tap does. In both cases
 * the tap changes the activity's stickyModifiers, and the key bar is rebuilt afterward.
 */
public final class KeyButtonAction implements Function0 {
	public final SessionActivity activity;
	public final long mask;
	public final int index;
	public final byte kind;

	public KeyButtonAction(SessionActivity activity, long mask) {
		this.activity = activity;
		this.mask = mask;
		// Kind -1 sends invoke to the toggle branch.
		this.index = -1;
		this.kind = -1;
	}

	public KeyButtonAction(SessionActivity activity, int index, byte kind) {
		this.activity = activity;
		// With this constructor and a kind other than 0, the toggle XORs mask 0 and leaves the
		// modifiers as they were.
		this.mask = 0L;
		this.index = index;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		if (this.kind == 0) {
			// Index 0 sends functionCodes[0] = 122 with the modifiers latched so far. Clearing
			// them afterward makes a latch last for one key only.
			this.activity.sendKeyCombo(KeyCodeMap.functionCodes[this.index], this.activity.stickyModifiers);
			this.activity.stickyModifiers = 0L;
		} else {
			// A tap latches the modifier for the next key, a second tap releases it.
			this.activity.stickyModifiers ^= this.mask;
		}
		// The bar is rebuilt after either branch, so its buttons show the new latch state.
		this.activity.buildKeyBar();
		return kotlin.Unit.INSTANCE;
	}
}
