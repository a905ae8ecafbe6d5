/*
 * Bidirectional iterator over an AbstractReadOnlyList. It can step backward and report indexes,
 * but add and set throw UnsupportedOperationException. The constructor checks the start position
 * against the list size, then places the cursor inherited from ReadOnlyIterator there, so forward
 * steps and backward steps share one index.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
    public final AbstractReadOnlyList list;

    public ReadOnlyListIterator(AbstractReadOnlyList abstractReadOnlyList, int i) {
        super(abstractReadOnlyList);
        this.list = abstractReadOnlyList;
        ListCompanion listCompanion = AbstractReadOnlyList.Companion;
        int size = abstractReadOnlyList.size();
        listCompanion.getClass();
        // The start position is checked before index is assigned, so a rejected position never
        // reaches the cursor.
        ListCompanion.checkPositionIndex(i, size);
        this.index = i;
    }

    @Override // java.util.ListIterator
    public final void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        // Index 0 means the cursor is before the first element.
        return this.index > 0;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        // previous decrements before reading, so next and previous at the same spot return the
        // same element. Example: at index 3, previous returns element 2 and leaves index 2.
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return this.list.get(i);
        }
        // At index 0 the helper is called instead of reading the list.
        ThrowHelper3.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Gives -1 at the start of the list.
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
