package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class DoubleMapper implements DoubleUnaryOperator {
   public final byte kind;
   public final Function function;

   public DoubleMapper(Function function, byte kind) {
      this.kind = kind;
      this.function = function;
   }

   /**
    * Both kinds unbox the function result as a Number. A non-Number result throws
    * ClassCastException and a null result throws NullPointerException.
    */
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
