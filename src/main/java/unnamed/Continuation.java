package unnamed;

/**
 * getContext gives the element this runs in; resumeWith receives the outcome.
 */
public interface Continuation<T> {
    ContentSource getContext();

    void resumeWith(Object obj);
}
