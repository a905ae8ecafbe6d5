package unnamed;

/**
 * The outcome of fetching an animation: the parsed value, or the exception that stopped it.
 */
public final class FetchResult {
    public final Object value;
    public final Throwable exception;

    public FetchResult(Object value) {
        this.value = value;
        this.exception = null;
    }

    public FetchResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }
}
