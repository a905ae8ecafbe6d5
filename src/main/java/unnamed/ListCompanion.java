package unnamed;

/**
 * Index checks of the read-only lists.
 */
public final class ListCompanion {
    /** A position may be 0..size (the end included); else IndexOutOfBoundsException. */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
