/*
 * Holds one CalendarRangeState in a final field, as a ValueWrapperBase subtype.
 */
package unnamed;

public final class CalendarRangeStateHolder extends ValueWrapperBase {
    public final CalendarRangeState value;

    public CalendarRangeStateHolder(CalendarRangeState calendarRangeState) {
        this.value = calendarRangeState;
    }
}
