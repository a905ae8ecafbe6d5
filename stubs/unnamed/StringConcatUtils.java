// Stand-in for an internal class of the bundled Honor SDKs (not served): StringConcatUtils, only the members its callers use; it does no work of its own.
package unnamed;

public class StringConcatUtils {
    public StringConcatUtils() {
    }
    public static java.lang.Object concatFourStrings(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) {
        return null;
    }
}
