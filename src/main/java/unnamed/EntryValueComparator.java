/*
 * Orders map entries by Integer value, smaller first: compare returns the first value minus the
 * second, so 3 and 5 give -2.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Serializable, Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ((Integer) ((Map.Entry) first).getValue()).intValue() - ((Integer) ((Map.Entry) second).getValue()).intValue();
    }
}
