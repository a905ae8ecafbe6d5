package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

/**
 * Holds the activity a window toast (MainThreadPoster) is shown in and watches its lifecycle: when
 * that activity pauses while finishing, or is destroyed, the toast's view is removed.
 */
public final class ActivityRef implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public MainThreadPoster poster;

    /** Stops watching the activity and forgets it and the toast. */
    public final void clear() {
        Activity activity = this.activity;
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.unregisterActivityLifecycleCallbacks(this);
            } else {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
        this.poster = null;
        this.activity = null;
    }

    private void cancelToast(Activity activity) {
        if (activity == this.activity && this.poster != null) {
            this.poster.schedulePost();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.isFinishing()) {
            cancelToast(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        cancelToast(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
