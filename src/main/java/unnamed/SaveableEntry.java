// rememberSaveable's holder (runtime-saveable keeps its own private): the value, its saver, and its registration in the registry.
package unnamed;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;

public final class SaveableEntry {
	public SaveableStateRegistry registry;
	public String key;
	public Saver saver;
	public Object value;
	public Object[] inputs;
	public SaveableStateRegistry.Entry registration;

	/** Registers the saved form of value under key; without a registry nothing is saved. */
	public final void register() {
		// Read once into a local, so the provider keeps this registry even if the field changes
		// later.
		SaveableStateRegistry registry = this.registry;
		if(registry != null) {
			// The provider reads value when the registry saves, not now, so the latest value is
			// saved; canBeSaved lets the saver check each part.
			this.registration = registry.registerProvider(this.key, () -> this.saver.save(registry::canBeSaved, this.value));
		}
	}
}
