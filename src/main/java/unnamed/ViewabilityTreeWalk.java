package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;

import org.json.JSONObject;

/**
 * MultiTypeHandler.process, moved out of it: the ad-viewability SDK's own tree walk over the root
 * views of its pending sessions (its ViewabilityTracker and sessions are that SDK's minified
 * classes); nothing in the app creates MultiTypeHandler for it. Left out of the build.
 */
final class ViewabilityTreeWalk {
    Object target;

    void process(View view, JSONObject jsonObject, ViewabilityTracker tracker, boolean root, boolean deep) {
        ArrayList<View> rootViews = new ArrayList<>();
        PendingRegistry pendingRegistry = PendingRegistry.INSTANCE;
        if (pendingRegistry != null) {
            Collection collection = Collections.unmodifiableCollection(pendingRegistry.pending);
            // Identity map, so each root view is counted once by reference, not by equals. Its
            // capacity is sized from the pending count.
            IdentityHashMap identityHashMap = new IdentityHashMap<>(collection.size() * 2 + 3);
            sessions:
            for (ViewSession session : (Collection<ViewSession>) collection) {
                View sessionView = (View) session.viewRef.get();
                // Only sessions whose view is still referenced, attached and shown take part.
                if (sessionView != null && sessionView.isAttachedToWindow() && sessionView.isShown()) {
                    // Views under a fully transparent ancestor are skipped.
                    View current = sessionView;
                    while (current != null) {
                        // The walk follows View parents only and stops at the first parent that is
                        // not a View.
                        if (current.getAlpha() == 0.0f) {
                            continue sessions;
                        }
                        ViewParent parent = current.getParent();
                        current = parent instanceof View ? (View) parent : null;
                    }
                    View rootView = sessionView.getRootView();
                    if (rootView != null && !identityHashMap.containsKey(rootView)) {
                        identityHashMap.put(rootView, rootView);
                        float z = rootView.getZ();
                        // Keep the roots ordered by elevation.
                        int index = rootViews.size();
                        // Insertion from the end keeps arrival order for equal Z. For example,
                        // with roots at Z 0 and 4, a new root at Z 2 lands between them.
                        while (index > 0 && rootViews.get(index - 1).getZ() > z) {
                            index--;
                        }
                        rootViews.add(index, rootView);
                    }
                }
            }
        }
        for (View rootView : rootViews) {
            // Roots are passed on from lowest Z to highest.
            tracker.handleView(rootView, (MultiRoleCallback) this.target, jsonObject, deep);
        }
    }

}
