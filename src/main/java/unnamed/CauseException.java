/*
 * VersionedException subtype that passes a message and its causing Exception to the superclass.
 */
package unnamed;

public final class CauseException extends VersionedException {

    public CauseException(String message, Exception cause) {
        super(message, cause);
    }
}
