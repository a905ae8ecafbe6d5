package unnamed;

/** Told when the record calendar opens to its month (true) or shrinks to a week (false). */
public interface MonthChangeListener {
    void updateMonthIcon(boolean isMonthView);
}
