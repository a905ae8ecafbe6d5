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
        // 8 is View.GONE and 0 is View.VISIBLE, so weekBar is hidden and the pager yearViewPager is shown.
        calendarView.weekBar.setVisibility(8);
        calendarView.yearViewPager.setVisibility(0);
        YearViewPager yearViewPager = calendarView.yearViewPager;
        // Page index is the year minus delegate.minYear. For example, year 2024 with minYear = 2000 gives page 24.
        // false selects the page without smooth scrolling.
        yearViewPager.setCurrentItem(this.year - yearViewPager.delegate.minYear, false);
        CalendarLayout calendarLayout = calendarView.parentLayout;
        // expand runs only when the layout and its contentView field are both set.
        if (calendarLayout != null && calendarLayout.contentView != null) {
            calendarLayout.expand();
        }
    }
}
