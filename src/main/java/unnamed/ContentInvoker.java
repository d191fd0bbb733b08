/*
 * Replays a Material 3 Switch call as a two-argument Compose lambda. The captured checked flag,
 * change callback, modifier, enabled flag and colors are passed back into SwitchKt.Switch,
 * together with the composer the lambda receives.
 */
package unnamed;

import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
   public final boolean flag;
   public final Function1 content;
   public final Modifier modifier;
   public final boolean flag2;
   public final SwitchColors callback;
   public final int changed;

   public ContentInvoker(boolean flag, Function1 content, Modifier modifier, boolean flag2, SwitchColors callback, int changed) {
      this.flag = flag;
      this.content = content;
      this.modifier = modifier;
      this.flag2 = flag2;
      this.callback = callback;
      this.changed = changed;
   }

   /**
    * The second argument is ignored. The captured flags have their lowest bit set before
    * updateChangedFlags, and rendering uses the captured arguments.
    */
   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // The thumb content and interaction source slots get null, and the trailing int is the
      // default-parameter mask Compose passes along with the changed flags.
      SwitchKt.Switch(this.flag, this.content, this.modifier, null, this.flag2, this.callback, null, composer, flags, 124);
      return Unit.INSTANCE;
   }
}
