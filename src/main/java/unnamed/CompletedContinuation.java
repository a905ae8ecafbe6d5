/*
 * Immutable value holding a result with a cancel handler, an onCancellation callback, an
 * idempotent-resume marker and a cancel cause; equality, hashing and toString cover all five
 * fields.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {
   public final Object result;
   public final CancelHandler cancelHandler;
   public final Invokable onCancellation;
   public final Object idempotentResume;
   public final Throwable cancelCause;

   /**
    * Mask bits null out arguments: 2 drops cancelHandler, 4 drops onCancellation and 16 drops
    * cancelCause, while idempotentResume is always null. Example: mask 18 keeps only result and
    * onCancellation.
    */
   public CompletedContinuation(Object result, CancelHandler cancelHandler, Invokable onCancellation, CancellationException cancelCause, int mask) {
      this(result,
            (mask & 2) != 0 ? null : cancelHandler,
            (mask & 4) != 0 ? null : onCancellation,
            null,
            (mask & 16) != 0 ? null : cancelCause);
   }

   public CompletedContinuation(Object result, CancelHandler cancelHandler, Invokable onCancellation, Object idempotentResume, Throwable cancelCause) {
      super();
      this.result = result;
      this.cancelHandler = cancelHandler;
      this.onCancellation = onCancellation;
      this.idempotentResume = idempotentResume;
      this.cancelCause = cancelCause;
   }

   // bits 2 and 16 of the mask keep the original cancel handler and cancel cause
   public static CompletedContinuation copy(CompletedContinuation original, CancelHandler cancelHandler, CancellationException cancelCause, int mask) {
      // Result, onCancellation and idempotentResume always come from original; the handler and
      // cause take the new arguments when their mask bit is clear. Example: mask 0 uses both new
      // values.
      Object result = original.result;
      CancelHandler handler = (mask & 2) != 0 ? original.cancelHandler : cancelHandler;
      Invokable onCancellation = original.onCancellation;
      Object idempotentResume = original.idempotentResume;
      return new CompletedContinuation(result, handler, onCancellation, idempotentResume, (mask & 16) != 0 ? original.cancelCause : cancelCause);
   }

   @Override
   public String toString() {
      return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
   }

   @Override
   public int hashCode() {
      Object result = this.result;
      // A 31-multiplier fold over the five fields in declaration order, with a null field adding
      // 0; when every field is null the hash is 0.
      int hash = (result != null ? result.hashCode() : 0) * 31;
      CancelHandler handler = this.cancelHandler;
      hash = (hash + (handler != null ? handler.hashCode() : 0)) * 31;
      Invokable onCancellation = this.onCancellation;
      hash = (hash + (onCancellation != null ? onCancellation.hashCode() : 0)) * 31;
      Object idempotentResume = this.idempotentResume;
      hash = (hash + (idempotentResume != null ? idempotentResume.hashCode() : 0)) * 31;
      Throwable cause = this.cancelCause;
      return hash + (cause != null ? cause.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CompletedContinuation) {
            CompletedContinuation that = (CompletedContinuation)other;
            // All five fields must match under ObjectUtils.areEqual; an object of another type is
            // never equal.
            if (ObjectUtils.areEqual(this.result, that.result) && ObjectUtils.areEqual(this.cancelHandler, that.cancelHandler) && ObjectUtils.areEqual(this.onCancellation, that.onCancellation) && ObjectUtils.areEqual(this.idempotentResume, that.idempotentResume) && ObjectUtils.areEqual(this.cancelCause, that.cancelCause)) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }
}
