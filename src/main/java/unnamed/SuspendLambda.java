package unnamed;

import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambda extends ContinuationImpl implements ArityFunction {
   private final int arity;

   public SuspendLambda(int arity, Continuation completion) {
      super(completion);
      this.arity = arity;
   }

   @Override
   public int getArity() {
      return this.arity;
   }

   @Override
   public String toString() {
      // Without a completion the text comes from kotlin's Reflection. Once a completion is bound,
      // the superclass text is used.
      if (this.getCompletion() == null) {
         ReflectionHolder.factory.getClass();
         return Reflection.renderLambdaToString(this);
      } else {
         return super.toString();
      }
   }
}
