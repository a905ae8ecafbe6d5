// Stand-in for an internal class of the bundled Honor SDKs (not served): ErrorTextUtils, only the members its callers use; it does no work of its own.
package unnamed;

public class ErrorTextUtils {
    public ErrorTextUtils() {
    }
    public static java.lang.String appendThrowableMessage(java.lang.StringBuilder p0, java.lang.Throwable p1) {
        return null;
    }
}
