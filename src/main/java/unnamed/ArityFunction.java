package unnamed;

import kotlin.jvm.internal.FunctionBase;

/**
 * A Function that reports how many arguments it takes.
 */
public interface ArityFunction extends FunctionBase {

    int getArity();
}
