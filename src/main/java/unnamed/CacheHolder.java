/*
 * Exposes one static raw HashMap that any code can read or fill.
 */
package unnamed;

import java.util.HashMap;

public abstract class CacheHolder {
    public static final HashMap registry = new HashMap();
}
