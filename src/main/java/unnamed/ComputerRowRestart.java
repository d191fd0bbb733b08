// Recomposes MainActivity.ComputerRow with the arguments it was last called with.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralrefen.skylight.android.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A restart lambda. Each invoke calls ComputerRow again on the same activity with the stored
 * title, subtitle, online flag, click action and menu items, so the row redraws with the arguments
 * it was last given.
 */
public final class ComputerRowRestart implements Function2 {
	public final MainActivity activity;
	public final String title;
	public final String subtitle;
	public final boolean online;
	public final Function0 onClick;
	public final List items;
	public final int changed;

	public ComputerRowRestart(MainActivity activity, String title, String subtitle, boolean online, Function0 onClick, List items, int changed) {
		this.activity = activity;
		this.title = title;
		this.subtitle = subtitle;
		this.online = online;
		this.onClick = onClick;
		this.items = items;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// The stored changed mask gets its lowest bit set and is passed through updateChangedFlags
		// before the call. The changed argument given to invoke is ignored.
		this.activity.ComputerRow(this.title, this.subtitle, this.online, this.onClick, this.items, (Composer) composer,
				RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
