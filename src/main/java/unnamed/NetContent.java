// Private Connection card: the label of the button that opens the private network's login URL.
package unnamed;

import androidx.compose.runtime.Composer;

import com.ralrefen.skylight.android.PrivateNet;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The three boxed arguments are the row scope, the composer and the changed flags.
 */
public final class NetContent implements Function3 {
	public final PrivateNet net;

	/** Kind 4 (the open-URL button's content, a RowScope lambda) is the only kind built. */
	public NetContent(PrivateNet net, byte kind) {
		this.net = net;
	}

	@Override
	public final Object invoke(Object scope, Object composerValue, Object changedValue) {
		Composer composer = (Composer) composerValue;
		int changed = (Integer) changedValue;
		// When changed has bit 4 set and bit 0 clear (16 or 48, for example), the arguments count
		// as unchanged and the composer may skip. Otherwise the label is composed again.
		if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
			// Exact, case-sensitive match on "beta". Every other provider, including an empty one,
			// gets the second label.
			String label = this.net.getNetworkProvider().equals("beta") ? "Open enrollment page" : "Open Tailscale sign-in";
			Texts.text(label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 262142);
		} else {
			// Leaves the label emitted last time in place.
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
