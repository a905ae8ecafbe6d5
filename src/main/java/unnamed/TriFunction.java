package unnamed;

/**
 * Function accepting three arguments and returning a result.
 */
public interface TriFunction extends Callable2
{
    /**
     * Invokes the function.
     */
    Object invoke(Object param1, Object param2, Object param3);
}
