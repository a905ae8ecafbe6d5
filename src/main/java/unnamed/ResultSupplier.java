package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A Function whose invoke takes no arguments and returns a result.
 */
public interface ResultSupplier extends Function0 {
    Object invoke();
}
