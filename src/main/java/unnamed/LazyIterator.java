/*
 * Lazily iterates one of two sources, fixed by the constructor. Kind 0 yields the FilteredSource
 * elements whose predicate result equals the expected flag. Kind 1 flattens a FlattenedSource by
 * mapping each element through transformer and then iteratorFn, and draining each resulting
 * iterator in turn. Nothing is read from the source until hasNext or next is called, remove always
 * throws, and the state field's codes differ between the two kinds.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class LazyIterator implements Iterator, KMappedMarker {

    public final int kind;
    /**
     * For kind 0 this holds the matching element found ahead of time; for kind 1 it holds the
     * inner iterator being drained.
     */
    public Object current;

    public LazyIterator(FilteredSource stru) {
        this.kind = 0;
        this.source = stru;
        this.sourceIterator = stru.source.iterator();
        // -1 means no lookahead yet for kind 0, while kind 1 uses the default 0 for the same
        // meaning.
        this.state = -1;
    }

    public LazyIterator(FlattenedSource stru) {
        this.kind = 1;
        this.source = stru;
        this.sourceIterator = stru.source.iterator();
    }

    public final ItemSource source;
    public final Iterator sourceIterator;

    /**
     * Pulls from the source until a match: when one is found it sets current and state 1, and when
     * the source runs out it sets state 0.
     */
    public void advance() {
        FilteredSource stru = (FilteredSource) this.source;
        while (sourceIterator.hasNext()) {
            Object value = sourceIterator.next();
            if (((Boolean) stru.predicate.invoke(value)).booleanValue() == stru.expected) {
                this.current = value;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int kind = this.kind;
        Object obj = null;
        switch (kind) {
            case 0:
                // State -1 forces a lookahead first. After an element is handed out, current is
                // cleared and state returns to -1, so the next call looks ahead again.
                if (state == -1) {
                    advance();
                }
                if (state == 0) {
                    ThrowHelper3.throwNoSuchElement();
                } else {
                    obj = current;
                    current = null;
                    state = -1;
                }
                return obj;
            default:
                int state = this.state;
                // For kind 1, state 2 means exhausted, 0 means advanceNested must find a non-empty
                // inner iterator, and 1 means current already has an element.
                if (state == 2) {
                    ThrowHelper3.throwNoSuchElement();
                } else if (state == 0 && !advanceNested()) {
                    ThrowHelper3.throwNoSuchElement();
                } else {
                    // Reset to 0 so the next hasNext or next rechecks whether the inner iterator
                    // still has elements.
                    this.state = 0;
                    Iterator it = (Iterator) current;
                    it.getClass();
                    obj = it.next();
                }
                return obj;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
    /**
     * Keeps the current inner iterator while it has elements, and otherwise skips source elements
     * whose mapped iterators are empty, so [[], [1]] yields 1 from the second. At the end it sets
     * state 2 and drops the reference.
     */
    public boolean advanceNested() {
        Iterator it = (Iterator) this.current;
        if (it != null && it.hasNext()) {
            state = 1;
            return true;
        }
        while (this.sourceIterator.hasNext()) {
            Object element = this.sourceIterator.next();
            FlattenedSource stru = (FlattenedSource) this.source;
            Iterator it2 = (Iterator) stru.iteratorFn.invoke(stru.transformer.invoke(element));
            if (it2.hasNext()) {
                current = it2;
                state = 1;
                return true;
            }
        }
        state = 2;
        this.current = null;
        return false;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                if (state == -1) {
                    advance();
                }
                return state == 1;
            default:
                int i2 = state;
                if (i2 == 1) {
                    return true;
                }
                return i2 != 2 && advanceNested();
        }
    }

    /**
     * Kind 0 uses -1 for unknown, 0 for done and 1 for ready; kind 1 uses 0 for unknown, 1 for
     * ready and 2 for done.
     */
    public int state;
}
