// Replacement for the audio-editor UI kit's time formatting (not served): play times as clock
// text, their minute and second parts for screen readers, and time stamps for file names.
package com.huawei.hms.audioeditor.ui.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtil {
    private DateTimeUtil() {
    }

    /** "HH:mm:ss" of a length in ms, e.g. 61000 gives "00:01:01". */
    public static String formatLocalTime(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** As formatLocalTime; with showHours false, lengths under an hour are "mm:ss". */
    public static String formatLocalTime(long ms, boolean showHours) {
        return showHours || ms >= 3600000L ? formatLocalTime(ms) : formatLocalTimeShort(ms);
    }

    /** "mm:ss" of a length in ms (minutes go past 59 for long files). */
    public static String formatLocalTimeShort(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Whole minutes of a length in ms. */
    public static long getLocalLongTimeMinutes(long ms) {
        return Math.max(0, ms) / 60000;
    }

    /** The whole minutes, as the locale writes them. */
    public static String getLocalTimeMinutes(long ms) {
        return DigitalLocal.format(getLocalLongTimeMinutes(ms));
    }

    /** Seconds beyond the whole minutes, as the locale writes them (rounded when round is set). */
    public static String getLocalTimeSeconds(long ms, boolean round) {
        long rest = Math.max(0, ms) % 60000;
        return DigitalLocal.format(round ? Math.round(rest / 1000.0) : rest / 1000);
    }

    /** Seconds beyond the whole minutes. */
    public static int milli2Secs(long ms) {
        return (int) (Math.max(0, ms) % 60000 / 1000);
    }

    public static String getTimeNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date());
    }

    public static String getTimeNow2() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
    }

    /** A file-name stamp, e.g. "20240101123045123". */
    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(new Date());
    }
}
