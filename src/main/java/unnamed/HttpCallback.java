package unnamed;

import java.io.IOException;

/**
 * Told how an enqueued HttpCall ended: onFailure when no response arrived (cancelled, timed out,
 * network error), onResponse with the server's response otherwise.
 */
public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, Response2 response) throws IOException;
}
