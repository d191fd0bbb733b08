// The settings dialog's text: quality, resolution, frame rate, clipboard, match screen and the Private Connection card.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.ralrefen.skylight.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * This is the content lambda of the settings dialog. Each invoke hands the activity, the store and
 * the five states to HomeUi.settingsBody in the composer it is given.
 */
public final class SettingsBody implements Function2 {
	public final MainActivity activity;
	public final SettingsStore store;
	/**
	 * These fields hold the same state objects the constructor was given, so settingsBody reads
	 * and writes the values the builder of this lambda holds.
	 */
	public final MutableState quality;
	public final MutableState resolution;
	public final MutableState clipboard;
	public final MutableState frameRate;
	public final MutableState matchScreen;

	public SettingsBody(MainActivity activity, SettingsStore store, MutableState quality, MutableState resolution, MutableState clipboard,
			MutableState frameRate, MutableState matchScreen) {
		this.activity = activity;
		this.store = store;
		this.quality = quality;
		this.resolution = resolution;
		this.clipboard = clipboard;
		this.frameRate = frameRate;
		this.matchScreen = matchScreen;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// The change flags passed on are always 0, whatever Compose handed to invoke.
		HomeUi.settingsBody(this.activity, this.store, this.quality, this.resolution, this.clipboard, this.frameRate, this.matchScreen,
				(Composer) composer, 0);
		return Unit.INSTANCE;
	}
}
