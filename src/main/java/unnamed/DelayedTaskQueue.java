package unnamed;

/**
 * A heap with a mutable offset; DelayedTaskQueue adds no other members.
 */
public final class DelayedTaskQueue extends IndexedMinHeap {
    public long offset;
}
