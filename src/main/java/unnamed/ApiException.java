package unnamed;

/**
 * The failure a request callback receives: wraps the throwable of a failed request and carries a
 * message that callers may replace with a user-facing one.
 */
public class ApiException extends Exception {
    public String message;

    public ApiException(Throwable cause) {
        super(cause);
        this.message = cause != null ? cause.getMessage() : null;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
