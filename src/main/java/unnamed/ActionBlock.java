/*
 * Packs up to six captured values and a kind byte into one no-argument callback whose invoke casts
 * them to the types that kind expects. Kind 0 clears a selection state and asks the activity to
 * connect to a stored computer, using the current values of the password and flag states. Every
 * other kind refreshes a SaveableEntry with a new saver, value, inputs, registry and key, and
 * re-registers it when the registry or key changed. Both branches return Unit, so the object fits
 * Kotlin's Function0.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;

import com.ralrefen.skylight.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionBlock implements Function0 {
   public final byte kind;
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;
   public final Object arg4;
   public final Object arg5;
   public final Object arg6;

   public ActionBlock(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, byte kind) {
      this.kind = kind;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
      this.arg5 = arg5;
      this.arg6 = arg6;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      Object arg6 = this.arg6;
      Object arg5 = this.arg5;
      Object arg4 = this.arg4;
      Object arg3 = this.arg3;
      Object arg2 = this.arg2;
      Object arg1 = this.arg1;
      // Any kind other than 0 takes the default branch, so the casts there must match whatever
      // values the caller captured.
      switch (this.kind) {
         case 0: {
            MainActivity activity = (MainActivity)arg1;
            ComputerRecord record = (ComputerRecord)arg2;
            MutableState selection = (MutableState)arg3;
            State passwordState = (MutableState)arg4;
            State flagState = (MutableState)arg5;
            MutableState resultState = (MutableState)arg6;
            // The selection is cleared before the connect call begins.
            selection.setValue(null);
            activity.connectToComputer(record, (String)passwordState.getValue(), (Boolean)flagState.getValue(),
                  new SimpleTask((byte)17), new ValueTask(resultState, (byte)8), true);
            return unit;
         }
         default: {
            SaveableEntry holder = (SaveableEntry)arg1;
            Saver saver = (Saver)arg2;
            SaveableStateRegistry registry = (SaveableStateRegistry)arg3;
            String key = (String)arg4;
            Object[] inputs = (Object[])arg6;
            boolean changed = false;
            if (holder.registry != registry) {
               holder.registry = registry;
               changed = true;
            }

            if (!Intrinsics.areEqual(holder.key, key)) {
               holder.key = key;
               changed = true;
            }

            holder.saver = saver;
            // arg5 is stored uncast as the entry's value; arg6 must be an Object[], or the cast
            // above throws ClassCastException.
            holder.value = arg5;
            holder.inputs = inputs;
            // Re-register when the registry or the key changed.
            SaveableStateRegistry.Entry registration = holder.registration;
            // An entry that was never registered stays unregistered here even if its key changed;
            // only an existing registration is swapped for a new one.
            if (registration != null && changed) {
               registration.unregister();
               holder.registration = null;
               holder.register();
            }

            return unit;
         }
      }
   }
}
