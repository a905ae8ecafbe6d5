/*
 * Animator update listener that moves a CalendarLayout's monthView along Y while the layout
 * animates. On each frame it divides the animated Float by contentViewTranslateY, scales
 * viewPagerTranslateY by that ratio and marks the layout as animating. The mode picks a switch
 * branch, but both branches run the same steps.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.haibin.calendarview.CalendarLayout;

public final class CalendarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final CalendarLayout layout;

    public CalendarAnimatorListener(CalendarLayout layout, int i) {
        this.mode = i;

        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CalendarLayout layout = this.layout;
        int i = this.mode;

        switch (i) {
            case 0:
                // Scales the animated value by viewPagerTranslateY/contentViewTranslateY. Example: value 50,
                // contentViewTranslateY 100, viewPagerTranslateY 200 gives
                // translationY 100. If contentViewTranslateY is 0, float division yields Infinity or NaN rather than
                // throwing.
                float floatValue = (((Float) valueAnimator.getAnimatedValue()) * 1.0f) / ((float) layout.contentViewTranslateY);
                layout.monthView.setTranslationY(((float) layout.viewPagerTranslateY) * floatValue);
                // isAnimating is set on every frame; this listener never clears it.
                layout.isAnimating = true;
                break;

            default:
                // The animated value must be a Float, as from ValueAnimator.ofFloat; any other
                // type throws ClassCastException at this cast.
                float intValue = (((Float) valueAnimator.getAnimatedValue()) * 1.0f) / ((float) layout.contentViewTranslateY);
                layout.monthView.setTranslationY(((float) layout.viewPagerTranslateY) * intValue);
                layout.isAnimating = true;
        }
    }
}
