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
		// Type 0 wraps an Iterable. Other values return the same source Iterator on every call.
		// (Type 2, Kotlin's coroutine-backed sequence builder, is left out:
		// TypedIterableAdapterLibraryKind.)
		switch (this.type) {
			case 0:
				return ((Iterable) this.source).iterator();
			case 1:
				return new IteratorAdapter(this);
			default:
				return (Iterator) this.source;
		}
	}
}
