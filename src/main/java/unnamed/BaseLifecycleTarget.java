/*
 * Base DrawableTarget that only stores the TaskState given to setTransition and returns it from
 * getRequest. Every load and lifecycle callback is an empty no-op, and onDestroy is final, so
 * subclasses cannot override it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class BaseLifecycleTarget implements DrawableTarget {
    public TaskState request;

    @Override
    public TaskState getRequest() {
        return this.request;
    }

    @Override
    public void setTransition(TaskState request) {
        this.request = request;
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public final void onDestroy() {
    }
}
