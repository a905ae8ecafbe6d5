package unnamed;

/** Told the year the calendar shows when its year view moves to another year. */
public interface YearChangeListener {
    void showYear(int year);
}
