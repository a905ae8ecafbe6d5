package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.haibin.calendarview.CalendarLayout;

/** End of the calendar content's slide down under the year view: the content is hidden. */
public final class CalendarAnimListener extends AnimatorListenerAdapter {
    public final CalendarLayout layout;

    public CalendarAnimListener(CalendarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.contentView.setVisibility(android.view.View.INVISIBLE);
        layout.contentView.clearAnimation();
    }
}
