// Stand-in for an internal class of the bundled Honor SDKs (not served): CancelledIOException, only the members its callers use; it does no work of its own.
package unnamed;

public class CancelledIOException extends java.io.IOException {
    public CancelledIOException() {
    }
}
