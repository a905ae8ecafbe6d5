package unnamed;

/**
 * A microphone recording that could not start: code -100 (no recorder), -101 (start failed) or
 * -102 (already recording).
 */
public final class RecordException extends Exception {
    public final int code;

    public RecordException(int code, String message) {
        super(message);
        this.code = code;
    }
}
