package unnamed;

import kotlin.Function;

/**
 * Function accepting three arguments and returning a result.
 */
public interface TriFunction extends Function
{
    /**
     * Invokes the function.
     */
    Object invoke(Object param1, Object param2, Object param3);
}
