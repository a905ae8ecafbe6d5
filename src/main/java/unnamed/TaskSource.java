/*
 * Contract with a step that adapts an object to a coroutine Symbol, a getter for a value, and a
 * reset.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public interface TaskSource {
    Symbol adapt(Object obj);

    Object getValue();

    void reset();
}
