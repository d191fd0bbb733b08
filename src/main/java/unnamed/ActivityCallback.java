// Activity callbacks: kind 6 cancels MainActivity's pending connection attempt (the wait dialog's dismiss and Cancel);
// kind 7 is the session screen's trust listener.
package unnamed;

import com.ralrefen.skylight.android.MainActivity;
import com.ralrefen.skylight.android.SessionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback that branches on kind, casting activity to SessionActivity for kind 7 and
 * to MainActivity otherwise; both branches return Unit.
 */
public final class ActivityCallback implements Function0 {
	public final Object activity;
	public final byte kind;

	public ActivityCallback(Object activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		// Only kind 7 expects a SessionActivity; every other kind, 6 included, casts the activity
		// to MainActivity below.
		if (this.kind == 7) {
			// The remote computer now trusts this device: its identity key is kept for the next sign-in.
			SessionActivity session = (SessionActivity) this.activity;
			((android.content.SharedPreferences) session.store.delegate).edit().putString("trustedBy-".concat(session.computer.id),
					ByteUtils.encode(session.session.remote.identityKey)).apply();
			// apply updates the in-memory preferences at once and writes to disk later, so
			// updateSecureFlag already sees the stored key.
			session.updateSecureFlag();
			return Unit.INSTANCE;
		}

		((MainActivity) this.activity).resetState();
		return Unit.INSTANCE;
	}
}
