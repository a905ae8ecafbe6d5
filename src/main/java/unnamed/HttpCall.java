package unnamed;

import okio.Timeout;

/**
 * execute returns the response directly. enqueue reports through the callback.
 */
public interface HttpCall extends Cloneable {
    void cancel();

    void enqueue(HttpCallback callback);

    Response2 execute();

    boolean isCanceled();

    HttpRequest request();

    Timeout timeout();
}
