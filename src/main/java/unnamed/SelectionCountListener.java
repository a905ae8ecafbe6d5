package unnamed;

/** Told how many tracks are chosen now. */
public interface SelectionCountListener {
    void onSelectionCountChanged(int count);
}
