// Stand-in for an internal class of the bundled Honor SDKs (not served): SignCheckHandler, only the members its callers use; it does no work of its own.
package unnamed;

public class SignCheckHandler {
    public SignCheckHandler() {
    }
    public SignCheckHandler(java.lang.Object p0, java.lang.Object p1) {
    }
}
