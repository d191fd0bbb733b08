// Recomposes a setting row (MainActivity.SettingRow) with the arguments it was last called with.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralrefen.skylight.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A restart lambda: Compose calls invoke with a composer when the row's recompose scope needs
 * redrawing, and invoke re-enters SettingRow with the label, checked value and callback it
 * captured.
 */
public final class SettingRowRestart implements Function2 {
	public final MainActivity activity;
	public final String label;
	public final boolean checked;
	public final Function1 onCheckedChange;
	/**
	 * These are the change flags of the call being restarted. invoke sets bit 0 on them before
	 * updateChangedFlags adjusts them.
	 */
	public final int changed;

	public SettingRowRestart(MainActivity activity, String label, boolean checked, Function1 onCheckedChange, int changed) {
		this.activity = activity;
		this.label = label;
		this.checked = checked;
		this.onCheckedChange = onCheckedChange;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// The flags Compose passes as the second argument are ignored. The captured flags stand
		// for the restarted call.
		this.activity.SettingRow(this.label, this.checked, this.onCheckedChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
