/*
 * Yields first, first + step, and so on up to last, which must be hit exactly. An empty range
 * starts with hasNextFlag false and next set to last.
 */
package unnamed;

public final class IntProgressionIterator extends kotlin.collections.IntIterator {
   public final int step;
   public final int last;
   public boolean hasNextFlag;
   public int next;

   public IntProgressionIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean hasElements = false;
      if(step > 0) {
         if(first <= last) {
            hasElements = true;
         }
      } else if(first >= last) {
         hasElements = true;
      }

      this.hasNextFlag = hasElements;
      if(!hasElements) {
         first = last;
      }

      this.next = first;
   }

   @Override
   public final boolean hasNext() {
      return this.hasNextFlag;
   }

   @Override
   public final int nextInt() {
      // Example: first 1, last 5, step 2 yields 1, 3, 5. At 5 the flag drops, and a further call
      // reaches throwNoSuchElement.
      int value = this.next;
      if(value == this.last) {
         if(this.hasNextFlag) {
            this.hasNextFlag = false;
         } else {
            ThrowHelper3.throwNoSuchElement();
            return 0;
         }
      } else {
         this.next = this.step + value;
      }

      return value;
   }
}
