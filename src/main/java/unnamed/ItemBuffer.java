/*
 * Mutable holder of counters, bounds, an optional positions array and an item list, with no
 * behaviour; start, end and index begin at zero.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBuffer {
    public int count;

    public int limit;

    public boolean isComposedCollection;
    public int capacity;

    public BufferOwner parentBuffer;

    public int start = 0;

    public int end = 0;
    public int offset;

    public int index = 0;

    public int[] positions = null;

    public final ArrayList items = new ArrayList();
}
