package unnamed;

/** A file's block (such as an APK signing block) could not be found or read. */
public class BlockReadException extends Exception {
    public BlockReadException(String message) {
        super(message);
    }
}
