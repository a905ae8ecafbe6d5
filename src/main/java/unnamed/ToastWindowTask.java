package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.ViewManager;
import android.view.WindowManager;

/**
 * Moved out of DispatchRunnable6: its kind 25, the toast library's own task that adds a toast's
 * view to an activity window (created only by MainThreadPoster, which nothing in the app creates);
 * left out of the build.
 */
final class ToastWindowTask {
   public Object target;

   public void run() {
      switch (25) {
      case 25: {
         MainThreadPoster poster = (MainThreadPoster) this.target;
         ToastImpl toast = poster.callback;
         ActivityRef activityHolder = poster.activityHolder;
         Activity activity = activityHolder.activity;
         // The toast view is added only to a live activity. An add that still fails with a bad
         // token or illegal state is caught, and scheduled stays false.
         if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ViewManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
               WindowManager.LayoutParams params = new WindowManager.LayoutParams();
               params.height = -2;
               params.width = -2;
               params.format = -3;
               params.windowAnimations = android.R.style.Animation_Toast;
               params.flags = 152;
               params.packageName = poster.packageName;
               params.gravity = toast.gravity;
               params.x = toast.xOffset;
               params.y = toast.yOffset;
               params.verticalMargin = toast.verticalMargin;
               params.horizontalMargin = toast.horizontalMargin;
               try {
                  windowManager.addView(toast.view, params);
                  // Duration 1 keeps the view up for 3500 ms; any other duration keeps it for 2000
                  // ms.
                  MainThreadPoster.MAIN_HANDLER.postDelayed(new ClickReenableTask(this, 14), toast.duration == 1 ? 3500L : 2000L);
                  activityHolder.poster = poster;
                  Activity registeredActivity = activityHolder.activity;
                  if (registeredActivity != null) {
                     // From API 29 the lifecycle callbacks are registered on the activity itself.
                     // Older versions register them on the application.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        registeredActivity.registerActivityLifecycleCallbacks(activityHolder);
                     } else {
                        registeredActivity.getApplication().registerActivityLifecycleCallbacks(activityHolder);
                     }
                  }

                  poster.scheduled = true;
               } catch (IllegalStateException | WindowManager.BadTokenException e) {
                  e.printStackTrace();
               }
            }
         }
         break;
      }
      }
   }
}
