// Home screen effects: kind 7 reloads the saved computers whenever the screen resumes; kind 8 is onConnect (a row or the Connect action).
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ralrefen.skylight.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScreenEffect implements Function1, DisposableEffectResult, LifecycleEventObserver {
	public final Object first;
	public final Object second;
	/**
	 * A MutableState for both kinds: the saved computers for kind 7 and the failure message for
	 * kind 8.
	 */
	public final MutableState third;
	public final byte kind;

	public ScreenEffect(Object first, Object second, MutableState third, byte kind) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.kind = kind;
	}

	/**
	 * Kind 7 (lifecycle owner, store, saved computers) starts observing; kind 8 (activity, pending
	 * computer, failure message) connects to the given computer: a needed password opens the
	 * password dialog and an error the failure dialog.
	 */
	@Override
	public final Object invoke(Object value) {
		if(this.kind == 7) {
			((LifecycleOwner) this.first).getLifecycle().addObserver(this);
			// Returned as the DisposableEffectResult, so leaving the composition calls dispose and
			// removes the observer.
			return this;
		}

		((MainActivity) this.first).connectToComputer((ComputerRecord) value, null, false, new ValueTask((MutableState) this.second, (byte) 8),
				new ValueTask(this.third, (byte) 8), true);
		return Unit.INSTANCE;
	}

	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
		// Adding an observer to an already resumed lifecycle replays ON_RESUME at once, so the
		// list loads on the first run too and then again on every return.
		if(event == Lifecycle.Event.ON_RESUME) {
			this.third.setValue(((SettingsStore) this.second).getComputers());
		}
	}

	@Override
	public final void dispose() {
		((LifecycleOwner) this.first).getLifecycle().removeObserver(this);
	}
}
