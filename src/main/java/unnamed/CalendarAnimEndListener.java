package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.YearViewPager;

public final class CalendarAnimEndListener extends AnimatorListenerAdapter {
    public final int year;
    public final CalendarView calendarView;

    public CalendarAnimEndListener(CalendarView calendarView, int year) {
        this.calendarView = calendarView;
        this.year = year;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CalendarView calendarView = this.calendarView;
        // 8 is View.GONE and 0 is View.VISIBLE, so g is hidden and the pager f is shown.
        calendarView.g.setVisibility(8);
        calendarView.f.setVisibility(0);
        YearViewPager yearViewPager = calendarView.f;
        // Page index is the year minus c.S. For example, year 2024 with S = 2000 gives page 24.
        // false selects the page without smooth scrolling.
        yearViewPager.setCurrentItem(this.year - yearViewPager.c.S, false);
        CalendarLayout calendarLayout = calendarView.h;
        // b runs only when the layout and its i field are both set.
        if (calendarLayout != null && calendarLayout.i != null) {
            calendarLayout.b();
        }
    }
}
