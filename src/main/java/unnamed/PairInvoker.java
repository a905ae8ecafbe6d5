/*
 * Stores two arguments into one reused MutablePair and returns the fixed function object. Each
 * call overwrites the previous pair.
 */
package unnamed;

public final class PairInvoker {
   public final MutablePair pair;
   public final Object function;

   public PairInvoker(Object function) {
      this.function = function;
      this.pair = new MutablePair();
   }

   public final Object invoke(Object first, Object second) {
      MutablePair pair = this.pair;
      pair.first = first;
      pair.second = second;
      return this.function;
   }
}
