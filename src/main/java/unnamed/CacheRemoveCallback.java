/*
 * Listener that removes its key from AudioDecoder.pendingTasks when a result arrives, whatever the
 * outcome; mode only selects how the result is cast.
 */
package unnamed;

public final class CacheRemoveCallback implements LottieListener {
   public final int mode;
   public final String key;

   public CacheRemoveCallback(String key, int mode) {
      this.mode = mode;
      this.key = key;
   }

   @Override
   public final void onResult(Object result) {
      int mode = this.mode;
      String key = this.key;
      switch(mode) {
         case 0: {
            // A result that is not a Composition in mode 0 throws ClassCastException here, before
            // the key is removed.
            Composition composition = (Composition)result;
            AudioDecoder.pendingTasks.remove(key);
            break;
         }
         default: {
            Throwable error = (Throwable)result;
            AudioDecoder.pendingTasks.remove(key);
            break;
         }
      }

   }
}
