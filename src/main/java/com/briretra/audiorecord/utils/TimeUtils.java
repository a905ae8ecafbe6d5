package com.briretra.audiorecord.utils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time formatting for players, lists and the record calendar. */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    /** A duration in milliseconds as "mm:ss", or "H:mm:ss" from one hour on. */
    public static String toTime(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** A duration in milliseconds always with hours: "HH:mm:ss". */
    public static String toTimeLong(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);
    }

    /** A count of seconds as "HH:mm:ss". */
    public static String getStringTime(int seconds) {
        return toTimeLong(seconds * 1000L);
    }

    public static String millis2String(long millis) {
        return millis2String(millis, defaultFormat());
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static long string2Millis(String time) {
        return string2Millis(time, defaultFormat());
    }

    /** -1 when the text does not match the format. */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis());
    }

    /** Milliseconds at 00:00 of the next day. */
    public static Long getMillisNextEarlyMorning() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** Milliseconds of a local time; month counts from 1. */
    public static long getMillisDay(int year, int month, int day, int hour, int minute, int second) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day, hour, minute, second);
        return cal.getTimeInMillis();
    }

    /** The calendar's day key, e.g. 2024, 3, 5 gives "20240305". */
    public static String dataToString(int year, int month, int day) {
        return String.format(Locale.US, "%d%02d%02d", year, month, day);
    }

    /** Seconds with two decimals, e.g. 1.5 gives "1.50". */
    public static String formatDecimal(double seconds) {
        return new DecimalFormat("0.00").format(seconds);
    }

    /** Milliseconds to whole seconds, as the server stores times. */
    public static long shortMillis(long millis) {
        return millis / 1000;
    }

    /** The time stamp a record is filed under in the calendar: now, in milliseconds. */
    public static String getEditCalendarTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** A server time stamp (seconds, or milliseconds from 11 digits on) as "yyyy-MM-dd". */
    public static String getShortTimeFormat(String time) {
        if (TextUtil.isEmpty(time) || !time.matches("\\d+")) {
            return "";
        }
        long millis = Long.parseLong(time);
        if (time.length() <= 10) {
            millis *= 1000;
        }
        return millis2String(millis, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }
}
