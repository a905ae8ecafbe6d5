// Replacement for the CalendarView library (com.haibin.calendarview, not served): a week page of
// one row.
package com.haibin.calendarview;

import android.content.Context;

import unnamed.CalendarInfo;

public abstract class BaseWeekView extends BaseView {
    public WeekViewPager weekViewPager;

    public BaseWeekView(Context context) {
        super(context);
    }

    /** Shows the week of page position. */
    public void setup(int position) {
        items = CalendarUtil.weekDays(delegate, position);
        setSelectedCalendar(delegate.selectedCalendar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDayClicked(CalendarInfo day) {
        if (delegate.innerListener != null) {
            delegate.innerListener.scrollToDate(day, true);
        }
        if (parentLayout != null) {
            parentLayout.updateSelectPosition(CalendarUtil.monthDays(delegate, day.year, day.month).indexOf(day));
        }
        if (delegate.calendarSelectListener != null) {
            delegate.calendarSelectListener.showDayInfo(day);
        }
    }
}
