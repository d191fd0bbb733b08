// The saved-list reload effect (kind 0): reads the saved computers from the store each time its key changes.
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/**
 * It is both the effect body and its result: invoke returns the object itself, and its dispose
 * does nothing, so leaving the effect keeps the list already loaded.
 */
public final class StoreEffect implements Function1, DisposableEffectResult {
	public final SettingsStore store;
	public final MutableState savedComputers;
	public final byte kind;

	public StoreEffect(SettingsStore store, MutableState savedComputers, byte kind) {
		this.store = store;
		this.savedComputers = savedComputers;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object scope) {
		// Replaces the whole list with a fresh read from the store each time the effect runs.
		this.savedComputers.setValue(this.store.getComputers());
		return this;
	}

	@Override
	public final void dispose() {
	}
}
