/*
 * Moves views during vertical drags. updateTranslation shifts a header, footer or the root view by
 * an offset, and tryScroll together with onAnimationUpdate turns an animated integer into
 * step-by-step scrolls of a target view. The constructor points the root, target and scroll target
 * at one view. findScrollableChild can locate a nested scrolling child under a point. The two edge
 * checks ask OverScrollInterpolator about the touch point stored in the helper, and each is gated
 * by an enable flag.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

public final class NestedScrollTranslator implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Last animated value applied. onAnimationUpdate scrolls by the difference from it, and
     * tryScroll seeds it.
     */
    public int scrollOffset;
    public final AdCallbackHandler touchHelper;
    public View targetView;
    public View scrollTarget;
    public View bottomView;
    public final View rootView;
    public boolean topEnabled;
    public View topView;
    public boolean bottomEnabled;

    public NestedScrollTranslator(View view) {
        AdCallbackHandler touchHelper = new AdCallbackHandler();
        this.touchHelper = touchHelper;
        this.scrollOffset = 0;
        this.topEnabled = true;
        this.bottomEnabled = true;
        touchHelper.closing = true;
        this.scrollTarget = view;
        this.rootView = view;
        this.targetView = view;
    }

    // Walks the children under the point from top-most down and returns the first scrolling one.
    public static View findScrollableChild(View parent, PointF pt, View fallback) {
        if (parent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parent;
            int count = vg.getChildCount();
            PointF tmp = new PointF();
            // Starts from the last child, which is drawn on top, and stops at the first child hit;
            // only that child is searched, so siblings beneath it are never tried.
            for (int i = count; i > 0; i--) {
                View child = vg.getChildAt(i - 1);
                if (OverScrollInterpolator.hitTestChild(vg, child, pt.x, pt.y, tmp)) {
                    // A ViewPager is searched into rather than returned.
                    if (!(child instanceof ViewPager) && OverScrollInterpolator.isScrollingView(child)) {
                        return child;
                    }
                    // pt is shifted by the offset hitTestChild put in tmp for the recursion and
                    // shifted back afterwards, so the caller's point is unchanged after the call.
                    pt.offset(tmp.x, tmp.y);
                    View result = findScrollableChild(child, pt, fallback);
                    pt.offset(-tmp.x, -tmp.y);
                    return result;
                }
            }
            return fallback;
        }
        return fallback;
    }

    /**
     * Returns true only when bottomEnabled is set and canScrollDownAt reports true for the target
     * at the stored point. touchHelper.target must hold a PointF, or the cast throws.
     */
    public final boolean checkTopEdge() {
        if (bottomEnabled) {
            View tv = this.targetView;
            AdCallbackHandler th = this.touchHelper;
            if (OverScrollInterpolator.canScrollDownAt(tv, (PointF) th.target, th.closing)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gated by topEnabled, and it casts touchHelper.target to PointF just as checkTopEdge does.
     */
    public final boolean checkBottomEdge() {
        if (topEnabled) {
            View tv = this.targetView;
            return OverScrollInterpolator.canScrollUpAt(tv, (PointF) this.touchHelper.target);
        }
        return false;
    }

    /**
     * An id of -1 skips that view. A positive offset moves the header and a negative one moves the
     * footer; a view left with an offset of the other sign is reset to 0. The root moves only when
     * no header or footer took the offset, and is otherwise pinned at 0. Example: 40 with a header
     * found moves the header to 40 and the root to 0; -30 with no footer moves the root to -30.
     */
    public final void updateTranslation(int translationY, int headerId, int footerId) {
        boolean translationHandled = false;
        View root = this.rootView;
        if (headerId != -1) {
            View header = root.findViewById(headerId);
            if (header != null) {
                if (translationY > 0) {
                    header.setTranslationY(translationY);
                    translationHandled = true;
                } else if (header.getTranslationY() > 0.0f) {
                    header.setTranslationY(0.0f);
                }
            }
        }
        if (footerId != -1) {
            View footer = root.findViewById(footerId);
            if (footer != null) {
                if (translationY < 0) {
                    footer.setTranslationY(translationY);
                    translationHandled = true;
                } else if (footer.getTranslationY() < 0.0f) {
                    footer.setTranslationY(0.0f);
                }
            }
        }
        if (!translationHandled) {
            root.setTranslationY(translationY);
        } else {
            root.setTranslationY(0.0f);
        }
        // topView and bottomView follow the clamped offset whichever view above moved.
        View headerTarget = this.topView;
        if (headerTarget != null) {
            headerTarget.setTranslationY(Math.max(0, translationY));
        }
        View footerTarget = this.bottomView;
        if (footerTarget != null) {
            footerTarget.setTranslationY(Math.min(0, translationY));
        }
    }

    /**
     * Accepts a negative direction only if the target can still scroll down,
     * canScrollVertically(1), and a positive one only if it can scroll up. On success it stores
     * direction as the starting offset and returns this for use as an animator listener;
     * otherwise, or for zero or a null target, it returns null.
     */
    public final NestedScrollTranslator tryScroll(int direction) {
        View view = this.scrollTarget;
        if (view != null && direction != 0) {
            if (direction < 0) {
                float density = OverScrollInterpolator.density;
                if (view.canScrollVertically(1)) {
                    this.scrollOffset = direction;
                    return this;
                }
            }
            if (direction > 0) {
                float density = OverScrollInterpolator.density;
                if (this.scrollTarget.canScrollVertically(-1)) {
                    this.scrollOffset = direction;
                    return this;
                }
                return null;
            }
            return null;
        }
        return null;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values starting at the direction given to tryScroll.
        // Each frame scrolls by the change since the last one, scaled by scaleY. Example: offset
        // -50 and value -20 scroll by 30 at scale 1.
        int value = (Integer) animation.getAnimatedValue();
        try {
            float scale = this.scrollTarget.getScaleY();
            int amount = (int) ((value - this.scrollOffset) * scale);
            View view = this.scrollTarget;
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                float density = OverScrollInterpolator.density;
                absListView.scrollListBy(amount);
            } else {
                view.scrollBy(0, amount);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Runs even after a caught error, so a failed frame's change is dropped, not retried.
        this.scrollOffset = value;
    }
}
