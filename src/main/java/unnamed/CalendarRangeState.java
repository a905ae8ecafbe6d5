/*
 * Calendar state that adds a calendar reference and start and end day numbers to
 * BaseCalendarState.
 */
package unnamed;

public final class CalendarRangeState extends BaseCalendarState {
    public com.haibin.calendarview.a_2 calendar;
    public int startDay;
    public int endDay;
}
