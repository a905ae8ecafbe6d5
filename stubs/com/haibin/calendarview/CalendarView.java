// Replacement for the CalendarView library (com.haibin.calendarview, not served): a month calendar
// (weekday bar, month pager, week pager for the shrunk state, year view). Its layout attributes
// month_view and week_view name the classes that draw a month page and a week row. Days with a
// scheme in the scheme map are drawn with it; a tap or a swipe selects a day and tells the select
// listener.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.Map;

import unnamed.YearViewAnimEndListener;
import unnamed.CalendarInfo;
import unnamed.CalendarSelectListener;
import unnamed.CallbackDispatcher4;
import unnamed.MonthChangeListener;
import unnamed.YearChangeListener;

public class CalendarView extends FrameLayout {
    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    public final a_2 delegate = new a_2();
    public final MonthViewPager monthPager;
    public final WeekViewPager weekPager;
    public final YearViewPager yearViewPager;
    public final WeekBar weekBar;
    public CalendarLayout parentLayout;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        delegate.itemHeight = (int) (56 * density);
        delegate.monthViewClass = viewClass(context, attrs, "month_view");
        delegate.weekViewClass = viewClass(context, attrs, "week_view");
        delegate.innerListener = new CallbackDispatcher4(this, 0);
        int barHeight = (int) (40 * density);
        weekBar = new WeekBar(context);
        weekBar.onWeekStartChange(delegate.weekStart);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        monthPager = new MonthViewPager(context);
        weekPager = new WeekViewPager(context);
        yearViewPager = new YearViewPager(context);
        monthPager.weekPager = weekPager;
        weekPager.setVisibility(GONE);
        yearViewPager.setVisibility(GONE);
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pagerParams.topMargin = barHeight;
        addView(monthPager, pagerParams);
        addView(weekPager, new LayoutParams(pagerParams));
        addView(yearViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight + 6 * delegate.itemHeight));
        if (delegate.monthViewClass != null && delegate.weekViewClass != null) {
            monthPager.setup(delegate);
            weekPager.setup(delegate);
        }
        yearViewPager.setup(delegate, (year, month) -> {
            delegate.isShowYearSelectedLayout = false;
            closeYearView(CalendarUtil.monthPosition(delegate, year, month));
        });
    }

    private static Class<?> viewClass(Context context, AttributeSet attrs, String name) {
        String className = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, name);
        if (className == null) {
            return null;
        }
        try {
            return context.getClassLoader().loadClass(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(name + " " + className, e);
        }
    }

    public int getCurYear() {
        return delegate.currentDate.year;
    }

    public int getCurMonth() {
        return delegate.currentDate.month;
    }

    public int getCurDay() {
        return delegate.currentDate.day;
    }

    public void setOnCalendarSelectListener(CalendarSelectListener listener) {
        delegate.calendarSelectListener = listener;
    }

    public void setOnYearChangeListener(YearChangeListener listener) {
        delegate.yearChangeListener = listener;
    }

    public void setOnViewChangeListener(MonthChangeListener listener) {
        delegate.viewChangeListener = listener;
    }

    /** Replaces the scheme map (keyed by CalendarInfo.toString()) and redraws. */
    public void setSchemeDate(Map<String, CalendarInfo> schemes) {
        delegate.schemeDatesMap = schemes;
        delegate.updateSelectCalendarScheme();
        yearViewPager.updateScheme();
        monthPager.updateScheme();
        weekPager.updateScheme();
    }

    /** Closes the year view back to the selected day's month. */
    public void closeYearSelectLayout() {
        if (yearViewPager.getVisibility() == GONE) {
            return;
        }
        CalendarInfo selected = delegate.selectedCalendar;
        closeYearView(CalendarUtil.monthPosition(delegate, selected.year, selected.month));
        delegate.isShowYearSelectedLayout = false;
    }

    private void closeYearView(int position) {
        yearViewPager.setVisibility(GONE);
        weekBar.setVisibility(VISIBLE);
        if (position != monthPager.getCurrentItem()) {
            monthPager.setCurrentItem(position, false);
        }
        weekBar.animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(280)
                .setListener(new YearViewAnimEndListener(this, 1));
        monthPager.animate().scaleX(1).scaleY(1).setDuration(180).setInterpolator(new LinearInterpolator())
                .setListener(new YearViewAnimEndListener(this, 2));
    }
}
