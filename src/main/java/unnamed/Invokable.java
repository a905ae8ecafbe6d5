/*
 * Narrows Kotlin's Function1 to a single-argument invoke that takes and returns Object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Invokable extends Function1 {
    Object invoke(Object arg);
}
