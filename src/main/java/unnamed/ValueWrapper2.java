package unnamed;

/**
 * Holds one CalendarRangeState, fixed at construction.
 */
public final class ValueWrapper2 extends ValueWrapperBase {
    public final CalendarRangeState value;

    public ValueWrapper2(CalendarRangeState calendarRangeState) {
        this.value = calendarRangeState;
    }
}
