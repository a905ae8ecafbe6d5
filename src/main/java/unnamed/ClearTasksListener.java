/*
 * Restarts unfinished tasks when an app comes to the foreground. The caller must pass the lock
 * shared with the tracker's other users, because both the task collection and the paused set are
 * read and changed under it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Restarts unfinished tasks when notified with true, or queues them while paused.
 */
public final class ClearTasksListener implements ForegroundListener {

    public final ListenerHolder lock;
    public final DownloadTracker state;

    public ClearTasksListener(ListenerHolder lock, DownloadTracker state) {
        this.lock = lock;
        this.state = state;
    }

    @Override
    public void onForegroundChanged(boolean inForeground) {
        if (inForeground) {
            synchronized (this.lock) {
                DownloadTracker state = this.state;
                // Works on the list returned for the tracker's task set instead of iterating that
                // set directly.
                ArrayList<TaskState> allStates = (ArrayList<TaskState>) BitmapSizes.snapshot((Set) state.target);
                for (TaskState task : allStates) {
                    // Complete and cancelled tasks are left untouched; every other task is reset
                    // before it restarts or waits.
                    if (!task.isComplete() && !task.isCancelled()) {
                        task.clear();
                        if (!state.paused) {
                            task.start();
                        }
                        else {
                            ((HashSet) state.listener).add(task);
                        }
                    }
                }
            }
        }
    }
}
