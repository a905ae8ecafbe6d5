/*
 * Callbacks for a load target: started, ready, failed and cleared notifications with their
 * drawables or resource, plus request, listener and transition accessors, on top of lifecycle
 * events.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableTarget extends LifecycleListener {
    void setRequest(SizeReadyCallback sizeReadyCallback);

    TaskState getRequest();

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource);

    void onLoadFailed(Drawable errorDrawable);

    void setRequestListener(SizeReadyCallback sizeReadyCallback);

    void setTransition(TaskState transition);

    void onLoadCleared(Drawable placeholder);
}
