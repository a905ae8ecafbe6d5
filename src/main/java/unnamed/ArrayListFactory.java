/*
 * Factory whose create() returns a new, empty raw ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListFactory implements ObjectFactory {
    @Override
    public final Object create() {
        return new ArrayList();
    }
}
