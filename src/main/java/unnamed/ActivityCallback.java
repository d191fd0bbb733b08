// Activity callbacks: kind 6 cancels MainActivity's pending connection attempt (the wait dialog's dismiss and Cancel).
package unnamed;

import com.ralrefen.skylight.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityCallback implements Function0 {
	public final Object activity;
	public final byte kind;

	public ActivityCallback(Object activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		if(this.kind != 6) {
			throw new UnsupportedOperationException("session sign-in");
		}

		((MainActivity) this.activity).resetState();
		return Unit.INSTANCE;
	}
}
