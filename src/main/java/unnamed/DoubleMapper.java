/*
 * Adapts a Kotlin Function1 to DoubleUnaryOperator. The double is boxed, passed to the function,
 * and read back through Number.doubleValue, so the function must return a Number or a
 * ClassCastException follows. Both kinds take this same path.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.function.DoubleUnaryOperator;

public final class DoubleMapper implements DoubleUnaryOperator {
   public final byte kind;
   public final Function1 function;

   public DoubleMapper(Function1 function, byte kind) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public final double applyAsDouble(double value) {
      double result;
      switch (this.kind) {
         case 0:
            result = ((Number)this.function.invoke(value)).doubleValue();
            break;
         default:
            result = ((Number)this.function.invoke(value)).doubleValue();
      }
      return result;
   }
}
