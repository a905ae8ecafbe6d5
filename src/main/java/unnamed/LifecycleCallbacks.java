package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;

/**
 * Activity lifecycle callbacks registered on the Application. With a listener (the analytics
 * SDK's), each activity start and stop goes to the SessionTrackers in the listener's extra list,
 * which count the foreground activities and report session start and end. Without one (the
 * toasts'), it only keeps the registration.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final MultiTaskCallback listener;

    public LifecycleCallbacks() {
        this(null);
    }

    public LifecycleCallbacks(MultiTaskCallback listener) {
        this.listener = listener;
    }

    private void onStateChanged(Activity activity, boolean foreground) {
        if (listener == null || !(listener.first instanceof List)) {
            return;
        }
        for (Object tracker : (List) listener.first) {
            if (tracker instanceof SessionTracker) {
                ((SessionTracker) tracker).onActivityStateChanged(activity, foreground, activity.isChangingConfigurations());
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        onStateChanged(activity, true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        onStateChanged(activity, false);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
