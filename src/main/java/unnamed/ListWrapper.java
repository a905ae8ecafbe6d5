/*
 * Wraps one list reference, uncopied, in a final public field.
 */
package unnamed;

import java.util.List;

public final class ListWrapper {
    public final List items;

    public ListWrapper(List items) {
        this.items = items;
    }
}
