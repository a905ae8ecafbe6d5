package unnamed;

import java.util.AbstractList;

/**
 * Base of the read-only lists: subclasses give size and get; iteration goes through
 * ReadOnlyIterator, and every mutating method throws.
 */
public abstract class AbstractReadOnlyList extends AbstractList {
    public static final ListCompanion Companion = new ListCompanion();

    @Override
    public java.util.Iterator iterator() {
        return new ReadOnlyIterator(this);
    }

    @Override
    public java.util.ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
