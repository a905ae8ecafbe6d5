package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * Function accepting three arguments and returning a result.
 */
public interface TriFunction extends Function3
{
    /**
     * Invokes the function.
     */
    Object invoke(Object param1, Object param2, Object param3);
}
