package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * Represents a function that accepts four arguments and produces a result.
 */
public interface QuadFunction extends Function4 {
    /**
     * Takes four untyped arguments, in the order t, u, v, w.
     */
    Object invoke(Object t, Object u, Object v, Object w);
}
