package unnamed;

/** Told the day the record calendar selects, by a tap or by showing another month or week. */
public interface CalendarSelectListener {
    void showDayInfo(CalendarInfo day);
}
