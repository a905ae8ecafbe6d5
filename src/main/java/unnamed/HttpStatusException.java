/*
 * An IOException whose message appends the status code, as in "timeout, status code: 504", and
 * keeps the passed exception as its cause.
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    private static final long serialVersionUID = 1;

    public HttpStatusException(String message, int statusCode, IOException iOException) {
        super(message + ", status code: " + statusCode, iOException);
    }
}
