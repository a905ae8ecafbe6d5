/*
 * Contract for one HTTP call: synchronous execute, asynchronous enqueue, cancellation, and access
 * to its request and timeout.
 */
package unnamed;

import okhttp3.Response;
import okio.Timeout;

public interface HttpCall extends Cloneable {
    void cancel();

    void enqueue(HttpCallback callback);

    Response execute();

    boolean isCanceled();

    HttpRequest request();

    Timeout timeout();
}
