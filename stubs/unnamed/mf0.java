// Stand-in for an internal class of the bundled Honor SDKs (not served): mf0, only the members its callers use; it does no work of its own.
package unnamed;

public class mf0 {
    public mf0() {
    }
    public java.lang.Object proceed(java.lang.Object p0) {
        return null;
    }
}
