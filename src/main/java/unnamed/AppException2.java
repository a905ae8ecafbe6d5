/*
 * Unchecked exception that carries only a message string and no cause.
 */
package unnamed;

public final class AppException2 extends RuntimeException {
    private static final long serialVersionUID = -2556382523004027815L;

    public AppException2(String message) {
        super(message);
    }
}
