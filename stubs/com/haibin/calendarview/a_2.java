// Replacement for the CalendarView library (com.haibin.calendarview, not served): the calendar's
// shared state (range, today, selected and shown day, scheme map, listeners).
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
    public int defaultCalendarSelectDay;
    /** First day of the week (Calendar.SUNDAY = 1 ... SATURDAY = 7). */
    public int weekStart = Calendar.SUNDAY;
    /** Month page rows: 0 always six rows. */
    public int monthViewShowMode;
    /** Select mode: 0 single day. */
    public int selectMode;
    /** Range: first year/month/day and last year/month. */
    public int minYear = 1971, minYearMonth = 1, minYearDay = 1, maxYear = 2055, maxYearMonth = 12;
    /** Height of a day cell in pixels. */
    public int itemHeight;
    /** Month page of today. */
    public int currentMonthViewItem;
    /** Year view open. */
    public boolean isShowYearSelectedLayout;
    public Class<?> monthViewClass, weekViewClass;
    public CalendarInfo currentDate, selectedCalendar, indexCalendar, selectedStartRangeCalendar;
    public Map<String, CalendarInfo> schemeDatesMap;
    public CalendarSelectListener calendarSelectListener;
    public CallbackDispatcher4 innerListener;
    public YearChangeListener yearChangeListener;
    public MonthChangeListener viewChangeListener;

    public a_2() {
        Calendar now = Calendar.getInstance();
        currentDate = CalendarUtil.day(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        currentDate.currentDay = true;
        currentDate.currentMonth = true;
        currentMonthViewItem = CalendarUtil.monthPosition(this, currentDate.year, currentDate.month);
        selectedCalendar = createCurrentDate();
        indexCalendar = selectedCalendar;
    }

    /** Today, as a new day with its scheme. */
    public CalendarInfo createCurrentDate() {
        CalendarInfo day = CalendarUtil.day(currentDate.year, currentDate.month, currentDate.day);
        day.currentDay = true;
        day.currentMonth = true;
        updateCalendarScheme(day);
        return day;
    }

    /** The last day of the range. */
    public CalendarInfo getMaxRangeCalendar() {
        CalendarInfo day = CalendarUtil.day(maxYear, maxYearMonth, CalendarUtil.monthDays(maxYear, maxYearMonth));
        updateCalendarScheme(day);
        return day;
    }

    /** The first day of the range. */
    public CalendarInfo getMinRangeCalendar() {
        CalendarInfo day = CalendarUtil.day(minYear, minYearMonth, minYearDay);
        updateCalendarScheme(day);
        return day;
    }

    /** Copies the selected day's scheme and mark from the scheme map. */
    public void updateSelectCalendarScheme() {
        if (selectedCalendar != null) {
            updateCalendarScheme(selectedCalendar);
        }
    }

    /** Copies a day's scheme, colour and mark from the scheme map (or clears them). */
    public void updateCalendarScheme(CalendarInfo day) {
        CalendarInfo scheme = schemeDatesMap == null ? null : schemeDatesMap.get(day.toString());
        day.scheme = scheme == null ? null : scheme.scheme;
        day.schemeColor = scheme == null ? 0 : scheme.schemeColor;
        day.mark = scheme == null ? null : scheme.mark;
    }
}
