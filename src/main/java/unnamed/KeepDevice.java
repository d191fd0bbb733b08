// The code dialog's "keep" choice: this device's trusted-device key is made if there is none, and goes to the
// remote computer once the sign-in succeeds.
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the dialog's yes-or-no answer. Only true changes anything: it sets the session's client
 * key and its keep flag, and false leaves the session untouched.
 */
public final class KeepDevice implements Function1 {
	public final SessionActivity activity;
	public final StreamController session;

	public KeepDevice(SessionActivity activity, StreamController session) {
		this.activity = activity;
		this.session = session;
	}

	@Override
	public final Object invoke(Object keep) {
		if ((Boolean) keep) {
			// The key is fetched from the activity's store and kept on the session.
			this.session.clientKey = this.activity.store.trustedDeviceKey(true);
			this.session.keepDevice = true;
		}
		return Unit.INSTANCE;
	}
}
