// A key-bar button: a sticky modifier (by its mask) or the function key F1..F12 (by index, kind 0).
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.jvm.functions.Function0;

public final class KeyButtonAction implements Function0 {
	public final SessionActivity activity;
	public final long mask;
	public final int index;
	public final byte kind;

	public KeyButtonAction(SessionActivity activity, long mask) {
		this.activity = activity;
		this.mask = mask;
		this.index = -1;
		this.kind = -1;
	}

	public KeyButtonAction(SessionActivity activity, int index, byte kind) {
		this.activity = activity;
		this.mask = 0L;
		this.index = index;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		throw new UnsupportedOperationException("keyboard");
	}
}
