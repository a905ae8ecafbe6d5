/*
 * Callback that receives a single untyped result when work completes.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete(Object result);
}
