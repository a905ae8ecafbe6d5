package unnamed;

/**
 * Moved out of DispatchRunnable6: its default branch, which hands the target to
 * AudioTaskHolder.execute, a static member that no class in the tree holds (AudioTaskHolder has no
 * such role), and logs its exceptions. Every kind the app creates has its own branch, so none
 * reaches it; left out of the build.
 */
final class DispatchRunnable6DefaultTask {
   public Object target;

   public void run() {
      // Any code not listed above runs the audio task. Its exceptions are logged, not rethrown.
      try {
         AudioTaskHolder.execute((AudioTaskHolder) this.target);
      } catch (Exception e) {
         CrashLogger.logException(e);
      }
   }
}
