/*
 * A handle that can be released and then asked whether it was released.
 */
package unnamed;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
