/*
 * Animation interpolator with static touch and layout helpers. canScrollDownAt and canScrollUpAt
 * inspect the view under a touch point, descending through hitTestChild into the child drawn on
 * top, and return false where a visible view could still scroll that way or a hit child carries a
 * fixed tag. measureHeight and dpToPx size views. In mode 1 the interpolator eases out
 * quadratically; otherwise it follows overScrollCurve, scaled by normalizer so that an input of 1
 * gives 1.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

public final class OverScrollInterpolator implements Interpolator {
    /**
     * Captured once from system metrics at class load, so later density changes are not seen.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static final float normalizer;
    public static final float offset;
    public final int mode;

    static {
        // curve(1) is about 0.99942, so normalizer is about 1.00058. offset is 1 minus the same
        // product and comes out at 0 up to float rounding.
        float overScrollCurve = overScrollCurve(1.0f);
        normalizer = 1.0f / overScrollCurve;
        offset = 1.0f - (overScrollCurve(1.0f) * normalizer);
    }

    public static float overScrollCurve(float startValue) {
        // The input is stretched by 8, so inputs from 0 to 1 cover f from 0 to 8. Below f = 1 the
        // value is f - (1 - e^-f), starting at 0. Both branches give about 0.368 at f = 1, so the
        // curve has no jump there.
        float f = startValue * 8.0f;
        return f < 1.0f ? f - (1.0f - ((float) Math.exp(-f))) : CommonUtils2.lerp(1.0f, (float) Math.exp(1.0f - f), 0.63212055f, 0.36787945f);
    }

    public OverScrollInterpolator(int i) {
        this.mode = i;
    }

    /**
     * Returns true when the view under the point cannot scroll down and either
     * allowVerticalScaling is set or that view can scroll up. positionInParent is in this view's
     * coordinates and is restored before returning.
     */
    public static boolean canScrollDownAt(View view, PointF positionInParent, boolean allowVerticalScaling) {
        // A visible view that can still scroll down handles the gesture
        // itself, so the answer is false.
        if (!view.canScrollVertically(1) || view.getVisibility() != View.VISIBLE) {
            // Only plain containers are descended. The scrollable types listed here fall through
            // to the final check.
            if (view instanceof ViewGroup && positionInParent != null && !(view instanceof AbsListView)
                    && !(view instanceof ScrollView) && !(view instanceof ScrollingView) && !(view instanceof WebView)
                    && !(view instanceof NestedScrollingChild)) {
                boolean canScroll;
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                PointF pointF = new PointF();
                // Children are tried from the last index down, which is the one drawn on top, and
                // only the first hit is followed.
                while (childCount > 0) {
                    View childAt = viewGroup.getChildAt(childCount - 1);
                    if (hitTestChild(viewGroup, childAt, positionInParent.x, positionInParent.y, pointF)) {
                        if ("fixed".equals(childAt.getTag()) || "fixed-top".equals(childAt.getTag())) {
                            return false;
                        }
                        // The point is shifted into the child's coordinates for the recursive call
                        // and then shifted back, so the caller's PointF is unchanged.
                        positionInParent.offset(pointF.x, pointF.y);
                        canScroll = canScrollDownAt(childAt, positionInParent, allowVerticalScaling);
                        positionInParent.offset(-pointF.x, -pointF.y);
                        return canScroll;
                    }
                    childCount--;
                }
            }
            if (allowVerticalScaling || view.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    public static boolean canScrollUpAt(View view, PointF positionInParent) {
        // Unlike canScrollDownAt, this method descends into any ViewGroup, scrolling types
        // included, and its blocking tags are fixed and fixed-bottom.
        if (view.canScrollVertically(-1) && view.getVisibility() == 0) {
            return false;
        }
        if (view instanceof ViewGroup && positionInParent != null) {
            boolean canScrollUpAt;
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF = new PointF();
            while (childCount > 0) {
                View childAt = viewGroup.getChildAt(childCount - 1);
                if (hitTestChild(viewGroup, childAt, positionInParent.x, positionInParent.y, pointF)) {
                    if ("fixed".equals(childAt.getTag()) || "fixed-bottom".equals(childAt.getTag())) {
                        return false;
                    }
                    positionInParent.offset(pointF.x, pointF.y);
                    canScrollUpAt = canScrollUpAt(childAt, positionInParent);
                    positionInParent.offset(-pointF.x, -pointF.y);
                    return canScrollUpAt;
                }
                childCount--;
            }
        }
        // Reached when the view is not a container or no child lies under the point.
        return true;
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: with density 2.75, 10 dp gives 27.5 + 0.5 = 28.
        return (int) ((dp * density) + 0.5f);
    }

    // Maps the point into the child's coordinates; on a hit, stores the applied offset in pointF.
    public static boolean hitTestChild(View parent, View child, float x, float y, PointF pointF) {
        // A non-zero visibility is INVISIBLE or GONE, which never hits. Only the child's left and
        // top and the parent's scroll are used. Example: parent scrollY 100, child top 300 and y
        // 350 give a local y of 150 and a stored offset of -200.
        if (child.getVisibility() != 0) {
            return false;
        }
        float[] fArr = new float[]{x, y};
        fArr[0] = fArr[0] + ((float) (parent.getScrollX() - child.getLeft()));
        fArr[1] = fArr[1] + ((float) (parent.getScrollY() - child.getTop()));
        boolean isInside = fArr[0] >= 0.0f && fArr[1] >= 0.0f && fArr[0] < ((float) child.getWidth()) && fArr[1] < ((float) child.getHeight());
        if (isInside) {
            pointF.set(fArr[0] - x, fArr[1] - y);
        }
        return isInside;
    }

    public static boolean isScrollingView(View view) {
        // Also counts ViewPager and NestedScrollingParent, which canScrollDownAt does descend
        // into.
        return (view instanceof AbsListView) || (view instanceof ScrollView) || (view instanceof ScrollingView) || (view instanceof WebView) || (view instanceof NestedScrollingChild) || (view instanceof ViewPager) || (view instanceof NestedScrollingParent);
    }

    public static int measureHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Views without params are measured as MATCH_PARENT wide and WRAP_CONTENT high.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The zero parent spec is UNSPECIFIED. Width is therefore exact only for a fixed pixel
        // width and otherwise unconstrained. Height is exact when positive and otherwise
        // unconstrained, which gives the content's natural height.
        view.measure(ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width), layoutParams.height > 0 ? View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredHeight();
    }

    @Override
    public final float getInterpolation(float input) {
        if (this.mode == 1) {
            // Quadratic ease-out: an input of 0.5 gives 1 - 0.25 = 0.75.
            return 1.0f - ((1.0f - input) * (1.0f - input));
        }
        float overScrollCurve = overScrollCurve(input) * normalizer;
        // offset is skipped at zero and below, so an input of 0 returns exactly 0.
        return overScrollCurve > 0.0f ? overScrollCurve + offset : overScrollCurve;
    }
}
