package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Type 2 of PreDrawListener, moved out of it: Glide's view-target size determiner, which waits for
 * layout and hands the view's size to the queued SizeReadyCallbacks. Only Glide's ViewTarget copy
 * (ViewTargetBase) creates it, on Glide's internal size types; the app loads images through the
 * served Glide. Left out of the build.
 */
final class PreDrawListenerLibraryKind implements ViewTreeObserver.OnPreDrawListener {
    public final Object target;

    /**
     * Holds the SizeHelper weakly so a pending listener does not keep it alive.
     */
    public PreDrawListenerLibraryKind(SizeHelper sizeHelper) {
        target = new WeakReference(sizeHelper);
    }

    @Override
    public final boolean onPreDraw() {
        if (Log.isLoggable("ViewTarget", 2)) {
            Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        SizeHelper sizeHelper = ((WeakReference<SizeHelper>) target).get();
        if (sizeHelper != null) {
            ArrayList arrayList = sizeHelper.callbacks;
            View view = sizeHelper.view;
            // Nothing is waiting for a size, so the listener keeps listening.
            if (arrayList.isEmpty()) {
                return true;
            }
            int paddingLeft = view.getPaddingLeft() + view.getPaddingRight();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int parentDimension = sizeHelper.calculateSize(view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingLeft);
            int paddingRight = view.getPaddingTop() + view.getPaddingBottom();
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            int parentDimension2 = sizeHelper.calculateSize(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, paddingRight);
            // Integer.MIN_VALUE is accepted as a size; any other non-positive value means
            // the view is not laid out yet, so it waits.
            if (parentDimension <= 0 && parentDimension != Integer.MIN_VALUE) {
                return true;
            }
            if (parentDimension2 <= 0 && parentDimension2 != Integer.MIN_VALUE) {
                return true;
            }
            // Loops over a copy so callbacks can add or remove themselves without breaking
            // the iteration.
            ArrayList<SizeReadyCallback> copy = new ArrayList(arrayList);
            for (SizeReadyCallback sizeReadyCallback : copy) {
                sizeReadyCallback.onSizeReady(parentDimension, parentDimension2);
            }
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // Removing from an observer that is no longer alive throws, so removal is
            // skipped then.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(sizeHelper.preDrawListener);
            }
            // Clearing the listener and callbacks means the size is delivered only once
            // per registration.
            sizeHelper.preDrawListener = null;
            arrayList.clear();
        }
        // Always returns true so drawing goes ahead.
        return true;
    }
}
