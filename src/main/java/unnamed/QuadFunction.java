package unnamed;

/**
 * Represents a function that accepts four arguments and produces a result.
 */
public interface QuadFunction extends Callable2 {
    /**
     * Takes four untyped arguments, in the order t, u, v, w.
     */
    Object invoke(Object t, Object u, Object v, Object w);
}
