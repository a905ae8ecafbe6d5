/*
 * Static array helpers for slicing, filling, copying, filtering and list wrapping.
 * copyIntoWithDefaults fills in default copy bounds from a bit mask and then calls copyObjects.
 * The slice, fill and copy methods call getClass() on their array arguments first, so a null array
 * fails with NullPointerException before any work.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class ArrayUtilsKt extends ArrayBase {
    public static void copyIntoWithDefaults(final Object[] thisArray, final Object[] array, int n, int i, int endIndex, int mask) {
        // Bits of the mask select the default value for the matching argument
        if ((mask & 0x2) != 0x0) {
            n = 0;
        }
        if ((mask & 0x4) != 0x0) {
            i = 0;
        }
        if ((mask & 0x8) != 0x0) {
            endIndex = thisArray.length;
        }
        // copyObjects takes its arguments as source, destination offset, destination, start, end.
        // With mask 0xE and a 10-element thisArray, elements 0..9 are copied to array[0..9].
        copyObjects(thisArray, n, array, i, endIndex);
    }

    public static byte[] sliceBytes(final byte[] array, final int fromIndex, final int toIndex) {
        array.getClass();
        // Only toIndex is passed to checkRange. Arrays.copyOfRange itself throws if fromIndex is
        // negative or greater than toIndex.
        checkRange(toIndex, array.length);
        final byte[] copy = Arrays.copyOfRange(array, fromIndex, toIndex);
        copy.getClass();
        return copy;
    }

    /**
     * The indices come first and the array last, the reverse of sliceBytes.
     */
    public static Object[] sliceArray(final int fromIndex, final int toIndex, final Object[] array) {
        array.getClass();
        checkRange(toIndex, array.length);
        final Object[] copy = Arrays.copyOfRange(array, fromIndex, toIndex);
        copy.getClass();
        return copy;
    }

    public static void fillRange(final Object o, final Object[] a, final int fromIndex, final int toIndex) {
        a.getClass();
        Arrays.fill(a, fromIndex, toIndex, o);
    }

    public static void fillAll(final Object[] array, final Symbol symbol) {
        fillRange(symbol, array, 0, array.length);
    }

    /**
     * Input order is kept and the input is not changed, so [a, null, b] gives [a, b].
     */
    public static ArrayList filterNotNull(final Object[] array) {
        final ArrayList<Object> list = new ArrayList<>();
        for (final Object o : array) {
            if (o != null) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * Zero elements throws NoSuchElementException, and more than one goes to
     * ThrowHelper3.throwIllegalArgument with its message.
     */
    public static char single(final char[] array) {
        switch (array.length) {
            case 0:
                throw new NoSuchElementException("Array is empty.");
            case 1:
                return array[0];
            default:
                ThrowHelper3.throwIllegalArgument("Array has more than one element.");
                return '\0';
        }
    }

    /**
     * The parameter named endIndex is the source array. The kind of list returned depends on its
     * length: the shared EmptyList for zero, JsonUtils.wrapInList for one, otherwise a new
     * ArrayList.
     */
    public static List asList(final Object[] endIndex) {
        List<Object> wrapInList;
        switch (endIndex.length) {
            case 0:
                wrapInList = EmptyList.INSTANCE;
                break;
            case 1:
                wrapInList = JsonUtils.wrapInList(endIndex[0]);
                break;
            default:
                // The ArrayList copy constructor copies the elements, so later writes to the array
                // do not show in the returned list.
                wrapInList = new ArrayList<>(new ReadOnlyCollection(endIndex, false));
                break;
        }
        return wrapInList;
    }

    public static void copyBytes(final byte[] source, final byte[] destination, final int destinationOffset, final int startIndex, final int endIndex) {
        source.getClass();
        destination.getClass();
        // Copies endIndex - startIndex elements. For example, start 2 and end 5 copy 3 elements to
        // destination[offset..offset+2], and a negative count makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjects(final Object[] source, final int destinationOffset, final Object[] destination, final int startIndex, final int endIndex) {
        source.getClass();
        destination.getClass();
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
