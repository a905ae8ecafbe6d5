/*
 * Resets a pooled object by casting it to a List and clearing it.
 */
package unnamed;

import java.util.List;

public final class ListClearer implements ObjectResetter {
    @Override
    public final void reset(Object obj) {
        ((List) obj).clear();
    }
}
