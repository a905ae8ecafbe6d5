package unnamed;

public abstract class ThreadLocalHolder {
   public static final MultiTaskCallback holder = new MultiTaskCallback(0);

   /**
    * A null value leaves the current thread's value unchanged. The shared holder is returned
    * either way.
    */
   public static MultiTaskCallback setThreadValue(String value) {
      MultiTaskCallback holder = ThreadLocalHolder.holder;
      if (value != null) {
         ((ThreadLocal) holder.threadLocal).set(value);
      }

      return holder;
   }
}
