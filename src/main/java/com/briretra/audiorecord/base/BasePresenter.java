package com.briretra.audiorecord.base;

import java.lang.ref.WeakReference;

/**
 * Base of the MVP presenters: holds the attached view weakly between attachView (screen created)
 * and detachView (screen destroyed); getView is null outside that span.
 */
public class BasePresenter<V extends BaseView> {
    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
