/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public final class ValidationException extends Exception {
    private static final long serialVersionUID = 1;

    public ValidationException(String message) {
        super(message);
    }
}
