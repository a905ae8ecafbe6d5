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
    public final a_2 b_3 = new a_2();
    public final MonthViewPager c_3;
    public final WeekViewPager d_3;
    public final YearViewPager f;
    public final WeekBar g;
    public CalendarLayout h;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        b_3.itemHeight = (int) (56 * density);
        b_3.L = viewClass(context, attrs, "month_view");
        b_3.M = viewClass(context, attrs, "week_view");
        b_3.k0 = new CallbackDispatcher4(this, 0);
        int barHeight = (int) (40 * density);
        g = new WeekBar(context);
        g.a(b_3.b_3);
        addView(g, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        c_3 = new MonthViewPager(context);
        d_3 = new WeekViewPager(context);
        f = new YearViewPager(context);
        c_3.i = d_3;
        d_3.setVisibility(GONE);
        f.setVisibility(GONE);
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pagerParams.topMargin = barHeight;
        addView(c_3, pagerParams);
        addView(d_3, new LayoutParams(pagerParams));
        addView(f, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight + 6 * b_3.itemHeight));
        if (b_3.L != null && b_3.M != null) {
            c_3.setup(b_3);
            d_3.setup(b_3);
        }
        f.setup(b_3, (year, month) -> {
            b_3.Q = false;
            closeYearView(CalendarUtil.monthPosition(b_3, year, month));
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
        return b_3.d0.year;
    }

    public int getCurMonth() {
        return b_3.d0.month;
    }

    public int getCurDay() {
        return b_3.d0.day;
    }

    public void setOnCalendarSelectListener(CalendarSelectListener listener) {
        b_3.j0 = listener;
    }

    public void setOnYearChangeListener(YearChangeListener listener) {
        b_3.l0 = listener;
    }

    public void setOnViewChangeListener(MonthChangeListener listener) {
        b_3.m0 = listener;
    }

    /** Replaces the scheme map (keyed by CalendarInfo.toString()) and redraws. */
    public void setSchemeDate(Map<String, CalendarInfo> schemes) {
        b_3.i0 = schemes;
        b_3.f();
        f.b();
        c_3.b();
        d_3.b();
    }

    /** Closes the year view back to the selected day's month. */
    public void b() {
        if (f.getVisibility() == GONE) {
            return;
        }
        CalendarInfo selected = b_3.n0;
        closeYearView(CalendarUtil.monthPosition(b_3, selected.year, selected.month));
        b_3.Q = false;
    }

    private void closeYearView(int position) {
        f.setVisibility(GONE);
        g.setVisibility(VISIBLE);
        if (position != c_3.getCurrentItem()) {
            c_3.setCurrentItem(position, false);
        }
        g.animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(280)
                .setListener(new YearViewAnimEndListener(this, 1));
        c_3.animate().scaleX(1).scaleY(1).setDuration(180).setInterpolator(new LinearInterpolator())
                .setListener(new YearViewAnimEndListener(this, 2));
    }
}
