package unnamed;

/**
 * A Callable2 that reports how many arguments it takes.
 */
public interface ArityFunction extends Callable2 {

    int getArity();
}
