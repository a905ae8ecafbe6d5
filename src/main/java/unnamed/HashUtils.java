package unnamed;

/** Hash code steps of value classes. */
public abstract class HashUtils {
    /** (seed + value.hashCode()) * multiplier. */
    public static int combine(Object value, int seed, int multiplier) {
        return (seed + value.hashCode()) * multiplier;
    }
}
