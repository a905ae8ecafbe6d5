package unnamed;

/**
 * One block of a concurrent upload: its offset in the file and its length. Start 0 and size 0
 * mean no block is left.
 */
public final class ChunkRange {
    public long start;
    public int size;
}
