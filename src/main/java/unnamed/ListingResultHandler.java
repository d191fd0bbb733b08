// The result of a route listing started by SessionActivity.discoverTargets (kind 20); onFailed runs when no route is found.
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds the activity, the failure callback and a kind byte, and receives a listing result through
 * invoke as a one-argument function.
 */
public final class ListingResultHandler implements Function1 {
	public final SessionActivity activity;
	public final Function0 onFailed;
	public final byte kind;

	public ListingResultHandler(SessionActivity activity, Function0 onFailed, byte kind) {
		this.activity = activity;
		this.onFailed = onFailed;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object result) {
		throw new UnsupportedOperationException("reconnect");
	}
}
