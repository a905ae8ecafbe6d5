// Replacement for the CalendarView library (com.haibin.calendarview, not served): a week page of
// one row.
package com.haibin.calendarview;

import android.content.Context;

import unnamed.CalendarInfo;

public abstract class BaseWeekView extends BaseView {
    public WeekViewPager x;

    public BaseWeekView(Context context) {
        super(context);
    }

    /** Shows the week of page position. */
    public void setup(int position) {
        p = CalendarUtil.weekDays(b, position);
        setSelectedCalendar(b.n0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(q, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDayClicked(CalendarInfo day) {
        if (b.k0 != null) {
            b.k0.scrollToDate(day, true);
        }
        if (o != null) {
            o.i(CalendarUtil.monthDays(b, day.year, day.month).indexOf(day));
        }
        if (b.j0 != null) {
            b.j0.showDayInfo(day);
        }
    }
}
