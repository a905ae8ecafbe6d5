package unnamed;

/**
 * A heap with a mutable offset; Counter adds no other members.
 */
public final class Counter extends IndexedMinHeap {
    public long offset;
}
