// Replacement for the CalendarView library (com.haibin.calendarview, not served): date arithmetic
// of the month and week pages.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.CalendarInfo;

public final class CalendarUtil {
    private static final long DAY_MILLIS = 86400000L;

    private CalendarUtil() {
    }

    public static CalendarInfo day(int year, int month, int day) {
        CalendarInfo info = new CalendarInfo();
        info.year = year;
        info.month = month;
        info.day = day;
        return info;
    }

    public static int monthDays(int year, int month) {
        Calendar calendar = utc(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Days since 1970-01-01. */
    public static long epochDay(int year, int month, int day) {
        return utc(year, month, day).getTimeInMillis() / DAY_MILLIS;
    }

    public static CalendarInfo fromEpochDay(long epochDay) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(epochDay * DAY_MILLIS);
        return day(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Column of a day in a week row that starts on weekStart (Calendar.SUNDAY ...). */
    public static int column(long epochDay, int weekStart) {
        // 1970-01-01 was a Thursday (Calendar.THURSDAY = 5).
        int dayOfWeek = (int) Math.floorMod(epochDay + Calendar.THURSDAY - 1, 7L) + 1;
        return (dayOfWeek - weekStart + 7) % 7;
    }

    public static boolean isInRange(CalendarInfo day, a_2 delegate) {
        long value = epochDay(day.year, day.month, day.day);
        return value >= epochDay(delegate.minYear, delegate.minYearMonth, delegate.minYearDay)
                && value <= epochDay(delegate.maxYear, delegate.maxYearMonth, monthDays(delegate.maxYear, delegate.maxYearMonth));
    }

    public static int monthPosition(a_2 delegate, int year, int month) {
        return (year - delegate.minYear) * 12 + month - delegate.minYearMonth;
    }

    public static int monthCount(a_2 delegate) {
        return monthPosition(delegate, delegate.maxYear, delegate.maxYearMonth) + 1;
    }

    /** First day shown on week page 0: the week start on or before the range's first day. */
    private static long firstWeekDay(a_2 delegate) {
        long first = epochDay(delegate.minYear, delegate.minYearMonth, delegate.minYearDay);
        return first - column(first, delegate.weekStart);
    }

    public static int weekPosition(a_2 delegate, CalendarInfo day) {
        return (int) ((epochDay(day.year, day.month, day.day) - firstWeekDay(delegate)) / 7);
    }

    public static int weekCount(a_2 delegate) {
        return weekPosition(delegate, delegate.getMaxRangeCalendar()) + 1;
    }

    /** The 42 days of a month page (six rows), with the flags and schemes set. */
    public static List<CalendarInfo> monthDays(a_2 delegate, int year, int month) {
        long first = epochDay(year, month, 1);
        return days(delegate, first - column(first, delegate.weekStart), 42, year, month);
    }

    /** The seven days of a week page. */
    public static List<CalendarInfo> weekDays(a_2 delegate, int position) {
        List<CalendarInfo> days = days(delegate, firstWeekDay(delegate) + 7L * position, 7, 0, 0);
        for (CalendarInfo day : days) {
            day.currentMonth = true;
        }
        return days;
    }

    private static List<CalendarInfo> days(a_2 delegate, long start, int count, int year, int month) {
        List<CalendarInfo> days = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            CalendarInfo day = fromEpochDay(start + i);
            day.currentMonth = day.year == year && day.month == month;
            day.currentDay = day.equals(delegate.currentDate);
            delegate.updateCalendarScheme(day);
            days.add(day);
        }
        return days;
    }

    private static Calendar utc(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }
}
