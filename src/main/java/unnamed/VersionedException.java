package unnamed;

/**
 * Checked exception whose message always ends with a fixed version suffix. A null message throws
 * NullPointerException from concat.
 */
public class VersionedException extends Exception{

    public VersionedException(String message) {
        super(message.concat(". Version: 2.7.1"));
    }

    public VersionedException(String message, Exception exception) {
        super(message.concat(". Version: 2.7.1"),exception);
    }
}
