package unnamed;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class TypedIterableAdapter implements Sequence {
	public final int type;
	public final Object source;

	public TypedIterableAdapter(Object source, int type) {
		this.type = type;
		this.source = source;
	}

	@Override
	public final Iterator iterator() {
		// Type 0 wraps an Iterable. Type 2 builds a coroutine-backed sequence from a
		// BinaryInvoker. Other values return the same source Iterator on every call.
		switch (this.type) {
			case 0:
				return ((Iterable) this.source).iterator();
			case 1:
				return new IteratorAdapter(this);
			case 2:
				BinaryInvoker block = (BinaryInvoker) this.source;
				SequenceBuilder iterator = new SequenceBuilder();
				iterator.nextStep = RecordUtils2.createCoroutine(iterator, iterator, block);
				return iterator;
			default:
				return (Iterator) this.source;
		}
	}
}
