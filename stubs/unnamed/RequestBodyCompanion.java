// Stand-in for an internal class of the bundled Honor SDKs (not served): RequestBodyCompanion, only the members its callers use; it does no work of its own.
package unnamed;

public class RequestBodyCompanion {
    public RequestBodyCompanion() {
    }
    public static java.lang.Object createDefault(java.lang.Object p0, byte[] p1, java.lang.Object p2, int p3, int p4) {
        return null;
    }
}
