package unnamed;

/**
 * Two values that the holder overwrites in place.
 */
public final class MutablePair {
    public Object first;
    public Object second;
}
