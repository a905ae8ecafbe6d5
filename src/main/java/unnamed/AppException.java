/*
 * Unchecked exception type that is built from a detail message alone.
 */
package unnamed;

public final class AppException extends RuntimeException {
    private static final long serialVersionUID = 8517344746016032542L;

    public AppException(String detailMessage) {
        super(detailMessage);
    }
}
