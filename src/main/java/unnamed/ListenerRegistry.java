/*
 * Shares one static, thread-safe CopyOnWriteArrayList across the whole process.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry extends Bootstrap {

    public static final CopyOnWriteArrayList listeners =
            new CopyOnWriteArrayList();
}
