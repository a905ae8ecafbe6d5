// Stand-in for an internal class of the bundled Honor SDKs (not served): h71, only the members its callers use; it does no work of its own.
package unnamed;

public class h71 {
    public java.lang.Object g;
    public h71() {
    }
    public unnamed.i71 a() {
        return null;
    }
}
