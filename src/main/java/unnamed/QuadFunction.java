package unnamed;

import kotlin.Function;

/**
 * Represents a function that accepts four arguments and produces a result.
 */
public interface QuadFunction extends Function {
    /**
     * Takes four untyped arguments, in the order t, u, v, w.
     */
    Object invoke(Object t, Object u, Object v, Object w);
}
