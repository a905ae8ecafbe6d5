/*
 * Checked exception whose message can carry an index prefix, as idx#message.
 */
package unnamed;

public final class TaggedException extends Exception {


    public TaggedException(int idx, String message) {
        super(idx + "#" + message);
    }

    public TaggedException(String message) {
        super(message);
    }
}
