/*
 * Singleton holding a listener list and a pending list, with no logic of its own.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingRegistry {
    public static final PendingRegistry INSTANCE = new PendingRegistry();
    public final ArrayList listeners = new ArrayList();
    public final ArrayList pending = new ArrayList();
}
