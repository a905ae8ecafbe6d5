package unnamed;

/**
 * A Callable2 whose invoke takes no arguments and returns a result.
 */
public interface ResultSupplier extends Callable2 {
    Object invoke();
}
