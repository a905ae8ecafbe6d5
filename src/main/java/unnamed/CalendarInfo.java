package unnamed;

import java.io.Serializable;
import java.util.Locale;

/**
 * One day of the record calendar: its date, whether it is today and in the shown month, the scheme
 * text and colour drawn under it (the day's recordings) and the user's mark. Two days are equal
 * when their dates are; toString gives the date as yyyyMMdd, the key of the calendar's maps.
 */
public final class CalendarInfo implements Serializable {
    public int year;
    public int month;
    public int day;
    public boolean currentDay;
    public boolean currentMonth;
    public String scheme;
    public int schemeColor;
    public String mark;

    public boolean hasMark() {
        return mark != null && !mark.isEmpty();
    }

    public boolean isSameMonth(CalendarInfo other) {
        return other != null && year == other.year && month == other.month;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarInfo)) {
            return false;
        }
        CalendarInfo other = (CalendarInfo) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%d%02d%02d", year, month, day);
    }
}
