// Replacement for the CalendarView library (com.haibin.calendarview, not served): a month page of
// six week rows.
package com.haibin.calendarview;

import android.content.Context;

import unnamed.CalendarInfo;

public abstract class BaseMonthView extends BaseView {
    public MonthViewPager monthViewPager;
    /** Shown year and month. */
    public int year, month;

    public BaseMonthView(Context context) {
        super(context);
    }

    /** Builds the page's days and marks the selected one. */
    public void initCalendar() {
        items = CalendarUtil.monthDays(delegate, year, month);
        setSelectedCalendar(delegate.selectedCalendar);
    }

    @Override
    public void setSelectedCalendar(CalendarInfo day) {
        currentItem = day != null && day.year == year && day.month == month ? items.indexOf(day) : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(6 * itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDayClicked(CalendarInfo day) {
        if (!day.currentMonth && monthViewPager != null) {
            // A day of the month before or after: its month's page comes to the front with it.
            monthViewPager.isUsingScrollToCalendar = true;
            delegate.selectedCalendar = day;
            delegate.indexCalendar = day;
            monthViewPager.setCurrentItem(CalendarUtil.monthPosition(delegate, day.year, day.month), false);
        }
        if (delegate.innerListener != null) {
            delegate.innerListener.selectDate(day, true);
        }
        if (parentLayout != null) {
            parentLayout.updateSelectPosition(CalendarUtil.monthDays(delegate, day.year, day.month).indexOf(day));
        }
        if (delegate.calendarSelectListener != null) {
            delegate.calendarSelectListener.showDayInfo(day);
        }
    }
}
