/*
 * Unchecked exception whose getMessage always returns one fixed header line, whatever else
 * happens.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class CompositeCauseException extends RuntimeException {
   private static final long serialVersionUID = 3875212506787802066L;

   @Override
   public final String getMessage() {
      return "Chain of Causes for CompositeException In Order Received =>";
   }
}
