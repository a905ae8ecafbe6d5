package unnamed;

import kotlin.Function;

/**
 * A Function whose invoke takes no arguments and returns a result.
 */
public interface ResultSupplier extends Function {
    Object invoke();
}
