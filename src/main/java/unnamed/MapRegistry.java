/*
 * Holds several hash maps, three sets and a changed flag, with no logic of its own. Entries in
 * weakCache drop once their key is no longer strongly reachable.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class MapRegistry {
    public boolean changed;
    public final HashMap byName = new HashMap();
    public final HashMap byId = new HashMap();
    public final HashMap byKey = new HashMap();
    public final HashSet set1 = new HashSet();
    public final HashSet set2 = new HashSet();
    public final HashSet set3 = new HashSet();
    public final HashMap byTag = new HashMap();
    public final WeakHashMap weakCache = new WeakHashMap();
}
