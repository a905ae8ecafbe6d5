/*
 * Set builders: setOf returns the shared empty set, a singleton, or an insertion-ordered
 * LinkedHashSet. plus copies a set and then an iterable into a new LinkedHashSet, sized in advance
 * from the expected count.
 */
package unnamed;

import kotlin.collections.EmptySet;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetsKt extends RecordUtils {
    public static Set setOf(Object... elements) {
        if (elements.length > 0) {
            if (elements.length == 1) {
                Set set = Collections.singleton(elements[0]);
                set.getClass();
                return set;
            }
            // Duplicates collapse and first-seen order is kept: setOf(a, b, a) gives {a, b}.
            LinkedHashSet linkedHashSet = new LinkedHashSet(AppUtils4.calculateHashCapacity(elements.length));
            for (Object obj : elements) {
                linkedHashSet.add(obj);
            }
            return linkedHashSet;
        }
        return EmptySet.emptySet;
    }

    public static LinkedHashSet plus(Set elements, Iterable elements2) {
        int length;
        elements.getClass();
        elements2.getClass();
        // The size estimate is the collection size plus the set size, e.g. 3 + 5 = 8. A plain
        // iterable has no size, so twice the set size is used instead.
        Integer sizeOrNull = elements2 instanceof Collection ? ((Collection) elements2).size() : null;
        if (sizeOrNull != null) {
            length = sizeOrNull + elements.size();
        } else {
            length = elements.size() * 2;
        }
        LinkedHashSet result = new LinkedHashSet<>(AppUtils4.calculateHashCapacity(length));
        result.addAll(elements);
        CollectionHelper.addAllTo(elements2, result);
        return result;
    }

}
