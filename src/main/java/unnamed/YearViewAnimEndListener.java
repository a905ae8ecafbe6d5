/*
 * Reacts to the end of a CalendarView animation according to mode: mode 0 only touches delegate,
 * mode 1 shows weekBar, and any other mode reveals the parent layout's content view with a slide
 * and shows the month or week pager. Every branch first calls super.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public final class YearViewAnimEndListener extends AnimatorListenerAdapter {
    public final int mode;
    public final CalendarView calendarView;

    public YearViewAnimEndListener(CalendarView calendarView, int i) {
        this.mode = i;
        this.calendarView = calendarView;
    }


    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.mode;
        CalendarView calendarView = this.calendarView;
        switch (i) {
            case 0:
                super.onAnimationEnd(animator);
                // delegate.getClass() keeps no result and only throws if delegate is null; the
                // default branch does the same.
                calendarView.delegate.getClass();
                return;
            case 1:
                super.onAnimationEnd(animator);
                calendarView.weekBar.setVisibility(View.VISIBLE);
                return;
            default:
                super.onAnimationEnd(animator);
                calendarView.delegate.getClass();
                CalendarLayout calendarLayout = calendarView.parentLayout;
                if (calendarLayout != null) {
                    View contentView = calendarLayout.contentView;
                    if (contentView != null) {
                        // The content starts shifted by the layout height minus monthView's height and
                        // slides to 0 over 180 ms; e.g. 800 and 120 start it at 680.
                        contentView.setTranslationY((float) (calendarLayout.getHeight() - calendarLayout.monthView.getHeight()));
                        contentView.setVisibility(View.VISIBLE);
                        // The slide runs at a constant rate and TranslationEndListener receives
                        // its end.
                        contentView.animate().translationY(0.0f).setDuration(180).setInterpolator(new LinearInterpolator()).setListener(new TranslationEndListener());
                    }
                    // isExpand() decides whether monthPager or weekPager is shown; only the weekPager branch
                    // also calls shrink(240).
                    if (calendarLayout.isExpand()) {
                        calendarView.monthPager.setVisibility(View.VISIBLE);
                    } else {
                        calendarView.weekPager.setVisibility(View.VISIBLE);
                        // shrink(240) is called at once, without waiting for the 180 ms content
                        // slide started above.
                        calendarLayout.shrink(240);
                    }
                } else {
                    // Without a CalendarLayout only monthPager is made visible.
                    calendarView.monthPager.setVisibility(View.VISIBLE);
                }
                // clearAnimation runs on monthPager in the default branch whichever pager was
                // shown, and whether or not a CalendarLayout exists.
                calendarView.monthPager.clearAnimation();
                return;
        }
    }
}
