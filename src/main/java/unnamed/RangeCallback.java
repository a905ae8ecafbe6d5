package unnamed;

/** Told the range a range bar selects, as start and end tick indexes. */
public interface RangeCallback {
    void onRangeChanged(long start, long end);
}
