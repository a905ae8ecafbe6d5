package unnamed;

/** Told the new horizontal offset each time an ObservableScrollView scrolls. */
public interface ScrollListener {
    void onScrolled(int offset);
}
