package unnamed;

import kotlin.Function;

public interface BinaryInvoker extends Function {
    /**
     * Takes two arguments and returns a single result object.
     */
    Object invoke(Object first, Object second);
}
