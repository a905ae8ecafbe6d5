/*
 * Adapts a java.util.function.Predicate over ClipData.Item to the androidx Predicate interface;
 * and, or and negate are built by shared helpers around this adapter.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class ClipItemPredicate implements Predicate {
   public final java.util.function.Predicate predicate;

   public ClipItemPredicate(java.util.function.Predicate predicate) {
      this.predicate = predicate;
   }

   @Override
   public final boolean test(Object item) {
      // An item that is not a ClipData.Item throws ClassCastException instead of testing false.
      return this.predicate.test((ClipData.Item)item);
   }

   @Override
   public final Predicate and(Predicate other) {
      return MiscHelpers.andPredicate(this, other);
   }

   @Override
   public final Predicate negate() {
      return new PredicateWrapper(this, 1);
   }

   @Override
   public final Predicate or(Predicate other) {
      return MiscHelpers.orPredicate(this, other);
   }

}
