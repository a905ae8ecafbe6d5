/*
 * Two static helpers that append elements to an AbstractCollection, taken either from any Iterable
 * or from an array.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class CollectionHelper {
    public static void addAllTo(Iterable iterable, AbstractCollection collection) {
        // A Collection is added in one addAll call. Any other Iterable is walked and added element
        // by element.
        if (iterable instanceof Collection) {
            collection.addAll((Collection) iterable);
            return;
        }
        for (Object element : iterable) {
            collection.add(element);
        }
    }

    public static void addAllArray(AbstractCollection collection, Object[] array) {
        collection.addAll(Arrays.asList(array));
    }
}
