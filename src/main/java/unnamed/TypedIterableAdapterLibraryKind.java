package unnamed;

import java.util.Iterator;

/**
 * Type 2 of TypedIterableAdapter, moved out of it: the Kotlin standard library's coroutine-backed
 * sequence builder (its SequenceBuilderIterator, which the tree lacks). Nothing in the app creates
 * type 2; left out of the build.
 */
final class TypedIterableAdapterLibraryKind {
    public Object source;

    public final Iterator iterator() {
		switch (2) {
			case 2:
				BinaryInvoker block = (BinaryInvoker) this.source;
				SequenceBuilder iterator = new SequenceBuilder();
				iterator.nextStep = RecordUtils2LibraryCode.createCoroutine(iterator, iterator, block);
				return iterator;
		}
		return null;
    }
}
