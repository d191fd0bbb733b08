// Recomposes MainActivity.Settings (kind 3) with the arguments it was last called with.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralrefen.skylight.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A restart lambda for the settings dialog: it calls Settings again with the captured dismiss
 * callback and the flags of the call being restarted.
 */
public final class SettingsRestart implements Function2 {
	public final byte kind;
	public final int changed;
	public final MainActivity activity;
	public final Function0 onDismiss;

	public SettingsRestart(byte kind, int changed, MainActivity activity, Function0 onDismiss) {
		this.kind = kind;
		this.changed = changed;
		this.activity = activity;
		this.onDismiss = onDismiss;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// The incoming flags are ignored. The captured ones, with bit 0 set, go through
		// updateChangedFlags.
		this.activity.Settings(this.onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
