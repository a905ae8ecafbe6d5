/*
 * Accepts only a null or empty list: for any element the constructor calls ListItemCheck.verify
 * and then throws, so no instance is built.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ListValidator {

    static {
        new HashMap<>();
        new HashMap<>();
    }

    public ListValidator(List navMsgs) {
        super();
        new HashMap<>();
        new HashMap<>();
        if (navMsgs != null) {
            Iterator iterator = navMsgs.iterator();
            // 列表中出现任何元素都视为不支持的状态
            if (iterator.hasNext()) {
                iterator.next();
                ListItemCheck.verify();
                throw null;
            }
        }
    }
}
