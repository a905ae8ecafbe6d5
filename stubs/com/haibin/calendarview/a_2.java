// Replacement for the CalendarView library (com.haibin.calendarview, not served): the calendar's
// shared state (range, today, selected and shown day, scheme map, listeners) under the short names
// the app's code reads.
package com.haibin.calendarview;

import java.util.Calendar;
import java.util.Map;

import unnamed.CalendarInfo;
import unnamed.CalendarSelectListener;
import unnamed.CallbackDispatcher4;
import unnamed.MonthChangeListener;
import unnamed.YearChangeListener;

public final class a_2 {
    /** Day chosen when a swipe shows another month: 0 the first day, else the same day (clamped). */
    public int a;
    /** First day of the week (Calendar.SUNDAY = 1 ... SATURDAY = 7). */
    public int b_3 = Calendar.SUNDAY;
    /** Month page rows: 0 always six rows. */
    public int c;
    /** Select mode: 0 single day. */
    public int d;
    /** Range: first year/month/day (S, U, W) and last year/month (T, V). */
    public int S = 1971, U = 1, W = 1, T = 2055, V = 12;
    /** Height of a day cell in pixels. */
    public int itemHeight;
    /** Month page of today. */
    public int h0;
    /** Year view open. */
    public boolean Q;
    public Class<?> L, M;
    public CalendarInfo d0, n0, o0, r0;
    public Map<String, CalendarInfo> i0;
    public CalendarSelectListener j0;
    public CallbackDispatcher4 k0;
    public YearChangeListener l0;
    public MonthChangeListener m0;

    public a_2() {
        Calendar now = Calendar.getInstance();
        d0 = CalendarUtil.day(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        d0.currentDay = true;
        d0.currentMonth = true;
        h0 = CalendarUtil.monthPosition(this, d0.year, d0.month);
        n0 = b();
        o0 = n0;
    }

    /** Today, as a new day with its scheme. */
    public CalendarInfo b() {
        CalendarInfo day = CalendarUtil.day(d0.year, d0.month, d0.day);
        day.currentDay = true;
        day.currentMonth = true;
        a(day);
        return day;
    }

    /** The last day of the range. */
    public CalendarInfo c() {
        CalendarInfo day = CalendarUtil.day(T, V, CalendarUtil.monthDays(T, V));
        a(day);
        return day;
    }

    /** The first day of the range. */
    public CalendarInfo d() {
        CalendarInfo day = CalendarUtil.day(S, U, W);
        a(day);
        return day;
    }

    /** Copies the selected day's scheme and mark from the scheme map. */
    public void f() {
        if (n0 != null) {
            a(n0);
        }
    }

    /** Copies a day's scheme, colour and mark from the scheme map (or clears them). */
    public void a(CalendarInfo day) {
        CalendarInfo scheme = i0 == null ? null : i0.get(day.toString());
        day.scheme = scheme == null ? null : scheme.scheme;
        day.schemeColor = scheme == null ? 0 : scheme.schemeColor;
        day.mark = scheme == null ? null : scheme.mark;
    }
}
