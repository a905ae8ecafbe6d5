/*
 * Keeps a callback, the activity's package name and an ActivityRef wrapping the activity, and
 * posts refresh work to the main thread. One static Handler is shared by every instance, while
 * each instance builds its own pair of runnables tied to itself by fixed codes.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {
   /**
    * Static and bound to the main Looper, so posts from any thread run on the UI thread.
    */
   public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

   public final DispatchRunnable6 updateRunnable = new DispatchRunnable6(this, 25);

   public final SwitchTaskRunnable refreshRunnable = new SwitchTaskRunnable(this, 27);

   public final String packageName;

   public boolean scheduled;

   public final ToastImpl callback;

   public final ActivityRef activityHolder;

   public MainThreadPoster(Activity activity, ToastImpl callback) {
      this.callback = callback;
      // The package name is read once here, so later work does not need the activity to get it.
      this.packageName = activity.getPackageName();
      ActivityRef ref = new ActivityRef();
      ref.activity = activity;
      this.activityHolder = ref;
   }

   // Reposts the refresh task on the main thread while scheduled.
   public final void schedulePost() {
      if (!this.scheduled) {
         return;
      }
      Handler handler = MAIN_HANDLER;
      SwitchTaskRunnable runnable = this.refreshRunnable;
      // Removing before posting keeps at most one pending copy in the queue, so a burst of calls
      // collapses into a single refresh.
      handler.removeCallbacks(runnable);
      handler.post(runnable);
   }

}
