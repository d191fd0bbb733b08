package unnamed;

import com.ralrefen.skylight.android.MainActivity;

public final class ActionBlock implements PostedTask {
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

   /**
    * Kind 0 clears the selection and connects using the current password and flag. Any other kind
    * refreshes a saveable entry from arg1 to arg6.
    */
   @Override
   public final Object run() {
      Unit unit = Unit.INSTANCE;
      Object arg6 = this.arg6;
      Object arg5 = this.arg5;
      Object arg4 = this.arg4;
      Object arg3 = this.arg3;
      Object arg2 = this.arg2;
      Object arg1 = this.arg1;
      switch (this.kind) {
         case 0: {
            MainActivity activity = (MainActivity)arg1;
            ComputerRecord record = (ComputerRecord)arg2;
            MutableStateValue selection = (MutableStateValue)arg3;
            StateValue passwordState = (MutableStateValue)arg4;
            StateValue flagState = (MutableStateValue)arg5;
            MutableStateValue resultState = (MutableStateValue)arg6;
            int stable = MainActivity.stableFlags;
            selection.setValue(null);
            activity.connectToComputer(record, (String)passwordState.getValue(), (Boolean)flagState.getValue(),
                  new SimpleTask((byte)17), new ValueTask(resultState, (byte)8), true);
            return unit;
         }
         default: {
            SaveableEntry holder = (SaveableEntry)arg1;
            StateSaver saver = (StateSaver)arg2;
            SaveRegistry registry = (SaveRegistry)arg3;
            String key = (String)arg4;
            Object[] inputs = (Object[])arg6;
            boolean changed = false;
            if (holder.registry != registry) {
               holder.registry = registry;
               changed = true;
            }

            if (!Checks.areEqual(holder.key, key)) {
               holder.key = key;
               changed = true;
            }

            // saver, value and inputs are refreshed on every run. Only a change of registry or key
            // forces re-registration.
            holder.saver = saver;
            holder.value = arg5;
            holder.inputs = inputs;
            // Re-register when the registry or the key changed.
            ByteRecord registration = holder.registration;
            // An entry with no registration is left unregistered here.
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
