package unnamed;

import java.io.IOException;

import okhttp3.Response;

/**
 * Told how an enqueued HttpCall ended: onFailure when no response arrived (cancelled, timed out,
 * network error), onResponse with the server's response otherwise.
 */
public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, Response response) throws IOException;
}
