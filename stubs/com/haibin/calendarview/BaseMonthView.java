// Replacement for the CalendarView library (com.haibin.calendarview, not served): a month page of
// six week rows.
package com.haibin.calendarview;

import android.content.Context;

import unnamed.CalendarInfo;

public abstract class BaseMonthView extends BaseView {
    public MonthViewPager x;
    /** Shown year and month. */
    public int y, z;

    public BaseMonthView(Context context) {
        super(context);
    }

    /** Builds the page's days and marks the selected one. */
    public void f() {
        p = CalendarUtil.monthDays(b, y, z);
        setSelectedCalendar(b.n0);
    }

    @Override
    public void setSelectedCalendar(CalendarInfo day) {
        w = day != null && day.year == y && day.month == z ? p.indexOf(day) : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(6 * q, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDayClicked(CalendarInfo day) {
        if (!day.currentMonth && x != null) {
            // A day of the month before or after: its month's page comes to the front with it.
            x.k = true;
            b.n0 = day;
            b.o0 = day;
            x.setCurrentItem(CalendarUtil.monthPosition(b, day.year, day.month), false);
        }
        if (b.k0 != null) {
            b.k0.selectDate(day, true);
        }
        if (o != null) {
            o.i(CalendarUtil.monthDays(b, day.year, day.month).indexOf(day));
        }
        if (b.j0 != null) {
            b.j0.showDayInfo(day);
        }
    }
}
