package unnamed;

import kotlin.Function;

/**
 * A Function that reports how many arguments it takes.
 */
public interface ArityFunction extends Function {

    int getArity();
}
