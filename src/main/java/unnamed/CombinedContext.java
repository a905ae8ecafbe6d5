package unnamed;

/**
 * A context of two or more elements: the left part and the element added last. Lookups try the
 * element first, then walk left.
 */
public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext left;
    public final ContextElement element;

    public CombinedContext(CoroutineContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public ContextElement get(ContextKey key) {
        CoroutineContext current = this;
        while (true) {
            CombinedContext combined = (CombinedContext) current;
            ContextElement found = combined.element.get(key);
            if (found != null) {
                return found;
            }
            current = combined.left;
            if (!(current instanceof CombinedContext)) {
                return current.get(key);
            }
        }
    }

    @Override
    public Object fold(Object initial, BinaryInvoker operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        if (newLeft == EmptyContext.INSTANCE) {
            return element;
        }
        return new CombinedContext(newLeft, element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        if (context == EmptyContext.INSTANCE) {
            return this;
        }
        return (CoroutineContext) context.fold(this, new ContextFolder(1));
    }

    private int size() {
        int size = 2;
        CoroutineContext current = left;
        while (current instanceof CombinedContext) {
            current = ((CombinedContext) current).left;
            size++;
        }
        return size;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedContext) || ((CombinedContext) other).size() != size()) {
            return false;
        }
        CoroutineContext current = this;
        while (current instanceof CombinedContext) {
            ContextElement e = ((CombinedContext) current).element;
            if (!e.equals(((CombinedContext) other).get(e.getKey()))) {
                return false;
            }
            current = ((CombinedContext) current).left;
        }
        ContextElement last = (ContextElement) current;
        return last.equals(((CombinedContext) other).get(last.getKey()));
    }

    @Override
    public int hashCode() {
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        return "[" + fold("", new ContextFolder(0)) + "]";
    }
}
