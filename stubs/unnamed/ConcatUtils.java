// Stand-in for an internal class of the bundled Honor SDKs (not served): ConcatUtils, only the members its callers use; it does no work of its own.
package unnamed;

public class ConcatUtils {
    public ConcatUtils() {
    }
    public static java.lang.Object concatTwo(java.lang.String p0, java.lang.String p1) {
        return null;
    }
}
