/*
 * Implements several two-argument folds, with the branch picked by kind. Kinds 2, 3 and 4 are the
 * thread-context folds; kind 0 joins element texts into one string; every other kind, including 1,
 * adds an element to a coroutine context. Callers pass the running accumulator as first and the
 * next element as second.
 */
package unnamed;

public final class ContextFolder implements BinaryInvoker {

   public final int kind;

   // The thread-context folds: count the ThreadContextElement elements, carry the state buffer, find the first one.
   public static final ContextFolder counter = new ContextFolder(2);
   public static final ContextFolder stateUpdater = new ContextFolder(3);
   public static final ContextFolder finder = new ContextFolder(4);


   public ContextFolder(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int mode = this.kind;
      Object result;
      CoroutineContext combined;
      switch(mode) {
      case 2:
         if(!(second instanceof ThreadContextElement)) {
            return first;
         }
         // Starting from 0, the first matching element is itself returned as the accumulator. The
         // next one sees a non-Integer, takes 1 and returns 2, then 3.
         int count = first instanceof Integer ? (Integer)first : 1;
         return count == 0 ? second : Integer.valueOf(count + 1);
      case 3:
         return first;
      case 4:
         // Keeps the first match: once first is non-null, later elements are ignored.
         return first != null ? first : (second instanceof ThreadContextElement ? second : null);
      case 0:
         String text = (String)first;
         ContextElement element = (ContextElement)second;
         // getClass is called only so that a null argument throws NullPointerException.
         text.getClass();
         element.getClass();
         int length = text.length();
         // An empty accumulator gets no separator, so A then B give "A" and then "A, B".
         if(length != 0) {
            result = text + ", " + element;
         } else {
            result = element.toString();
         }

         return result;
      default:
         CoroutineContext context = (CoroutineContext)first;
         ContextElement addedElement = (ContextElement)second;
         combined = addedElement;
         context.getClass();
         combined.getClass();
         // Drops any element stored under the added element's key, so the new element replaces it.
         CoroutineContext remaining = context.minusKey(addedElement.getKey());
         EmptyContext empty = EmptyContext.INSTANCE;
         result = combined;
         if(remaining != empty) {
            // The element under QiniuUploadCallback.PRIMARY must be a CoroutineDispatcher and is
            // kept outermost. For A+D plus B, where D is under that key, the result is ((A, B),
            // D).
            QiniuUploadCallback interceptorKey = QiniuUploadCallback.PRIMARY;
            CoroutineDispatcher interceptor = (CoroutineDispatcher)remaining.get(interceptorKey);
            if(interceptor == null) {
               result = new CombinedContext(remaining, addedElement);
            } else {
               remaining = remaining.minusKey(interceptorKey);
               if(remaining == empty) {
                  result = new CombinedContext(combined, interceptor);
               } else {
                  result = new CombinedContext(new CombinedContext(remaining, addedElement), interceptor);
               }
            }
         }

         combined = (CoroutineContext)result;
      }

      return combined;
   }
}
