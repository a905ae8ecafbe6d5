/*
 * Function2 variant with a typed two-argument invoke that takes two objects and returns an object.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface BinaryInvoker extends Function2 {
    Object invoke(Object first, Object second);
}
