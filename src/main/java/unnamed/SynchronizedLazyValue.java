/*
 * Computes a value at most once, with a double-checked lock. QiniuUploadCallback.SECONDARY marks
 * "not yet computed", the initializer is dropped after it succeeds, and the volatile value field
 * lets threads read a stored result without locking.
 */
package unnamed;

import kotlin.InitializedLazyImpl;

import java.io.Serializable;

public final class SynchronizedLazyValue implements LazyValue, Serializable {
   public ResultSupplier initializer;
   public volatile Object value;
   public final Object lock;

   public SynchronizedLazyValue(ResultSupplier initializer) {
      this.initializer = initializer;
      this.value = QiniuUploadCallback.SECONDARY;
      // The lock is the instance itself, so outside code synchronizing on this object contends
      // with initialization.
      this.lock = this;
   }

   // Serializes as an already computed value
   private final Object writeReplace() {
      // getValue runs the initializer if needed, so serializing also triggers the computation.
      return new InitializedLazyImpl(getValue());
   }

   @Override
   public final Object getValue() {
      Object current = this.value;
      QiniuUploadCallback unset = QiniuUploadCallback.SECONDARY;
      // The fast path reads the volatile field once without locking.
      if (current != unset) {
         return current;
      }

      Object computed;
      synchronized (this.lock) {
         computed = this.value;
         // The re-check inside the lock lets only the first thread run the initializer; the others
         // return its stored value.
         if (computed == unset) {
            ResultSupplier initializer = this.initializer;
            // If the initializer throws, the marker and the initializer both stay, so the next
            // call tries again.
            computed = initializer.invoke();
            this.value = computed;
            this.initializer = null;
         }
      }

      return computed;
   }

   @Override
   public final boolean isInitialized() {
      return this.value != QiniuUploadCallback.SECONDARY;
   }

   @Override
   public final String toString() {
      // toString never triggers the computation.
      if (this.isInitialized()) {
         return String.valueOf(getValue());
      }

      return "Lazy value not initialized yet.";
   }
}
