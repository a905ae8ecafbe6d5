/*
 * Callback that exposes a CoroutineContext and is resumed with a result passed as a plain Object.
 */
package unnamed;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
