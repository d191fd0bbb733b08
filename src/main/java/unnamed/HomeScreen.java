// The Scaffold's content: the address field and the saved, nearby and private-network computer lists (HomeUi.home).
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.ralrefen.skylight.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The Scaffold's content lambda: called with the padding, the composer and change flags, and
 * returning Unit as Function3 requires.
 */
public final class HomeScreen implements Function3 {
	public final Function1 onConnect;
	/**
	 * The field's text, held in state outside home so it survives home recomposing.
	 */
	public final MutableState query;
	public final MutableState nearbyComputers;
	public final MutableState savedComputers;
	public final MutableState peers;
	public final MutableIntState peersVersion;
	public final SettingsStore store;
	public final MainActivity activity;

	public HomeScreen(Function1 onConnect, MutableState query, MutableState nearbyComputers, MutableState savedComputers, MutableState peers,
			MutableIntState peersVersion, SettingsStore store, MainActivity activity) {
		this.onConnect = onConnect;
		this.query = query;
		this.nearbyComputers = nearbyComputers;
		this.savedComputers = savedComputers;
		this.peers = peers;
		this.peersVersion = peersVersion;
		this.store = store;
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object padding, Object composer, Object changed) {
		// The casts hold only while the caller passes PaddingValues first and the Composer second.
		HomeUi.home((PaddingValues) padding, this.onConnect, this.query, this.nearbyComputers, this.savedComputers, this.peers, this.peersVersion,
				this.store, this.activity, (Composer) composer, 0);
		return Unit.INSTANCE;
	}
}
