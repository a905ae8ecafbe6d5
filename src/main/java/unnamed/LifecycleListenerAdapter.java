/*
 * Ties one ClearTasksListener to the start and stop of a lifecycle, registering it with the shared
 * DownloadTrackerLibraryRoles instance. The tracker keeps a set of listeners and a paused flag
 * under its own lock; the first start registers the ConnectivityReceiver, and the stop that
 * empties the set unregisters it again.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class LifecycleListenerAdapter implements SubscriptionContract {
    public final Context appContext;
    public final ClearTasksListener listener;

    public LifecycleListenerAdapter(Context context, ClearTasksListener clearTasksListener) {
        // The application context is kept so the adapter holds no reference to a short-lived
        // activity, and getInstance gets the same context each time.
        this.appContext = context.getApplicationContext();
        this.listener = clearTasksListener;
    }

    @Override // unnamed.SubscriptionContract
    public final void onStart() {
        Context context = this.appContext;
        ClearTasksListener clearTasksListener = this.listener;
        DownloadTrackerLibraryRoles downloadTracker = DownloadTrackerLibraryRoles.getInstance(context);
        synchronized (downloadTracker) {
            ((HashSet) downloadTracker.listener).add(clearTasksListener);
            if (!downloadTracker.paused && !((HashSet) downloadTracker.listener).isEmpty()) {
                // Runs only while paused is false, so a second start never registers the receiver
                // twice; the flag takes the result of register().
                downloadTracker.paused = ((ConnectivityReceiver) downloadTracker.target).register();
            }
        }
    }

    @Override // unnamed.SubscriptionContract
    public final void onStop() {
        Context context = this.appContext;
        ClearTasksListener clearTasksListener = this.listener;
        DownloadTrackerLibraryRoles downloadTracker = DownloadTrackerLibraryRoles.getInstance(context);
        synchronized (downloadTracker) {
            ((HashSet) downloadTracker.listener).remove(clearTasksListener);
            // Unregisters only when the last listener has left, so other started listeners keep
            // receiving events.
            if (downloadTracker.paused && ((HashSet) downloadTracker.listener).isEmpty()) {
                ((ConnectivityReceiver) downloadTracker.target).unregister();
                downloadTracker.paused = false;
            }
        }
    }

    @Override // unnamed.SubscriptionContract
    public final void onDestroy() {
    }
}
