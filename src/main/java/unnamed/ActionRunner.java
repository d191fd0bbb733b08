/*
 * Wraps a TaskCallbacks target in a Function0: kind 0 calls onConfirm, every other kind calls
 * onCancel, and both return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
   public final byte kind;
   public final TaskCallbacks target;

   public ActionRunner(TaskCallbacks target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      TaskCallbacks target = this.target;
      switch (this.kind) {
         case 0:
            target.onConfirm();
            return unit;
         default:
            target.onCancel();
            return unit;
      }
   }
}
