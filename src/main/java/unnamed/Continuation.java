package unnamed;

/**
 * getContext gives the element this runs in; resumeWith receives the outcome.
 */
public interface Continuation<T> {
    ContextElement2 getContext();

    void resumeWith(Object obj);
}
