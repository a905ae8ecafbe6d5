// Stand-in for an internal class of the bundled Honor SDKs (not served): i71, only the members its callers use; it does no work of its own.
package unnamed;

public class i71 {
    public int e;
    public java.lang.String g;
    public java.lang.Object h;
    public i71() {
    }
    public void close() {
    }
    public boolean u() {
        return false;
    }
    public java.lang.String t(java.lang.String p0, java.lang.String p1) {
        return null;
    }
    public unnamed.h71 v() {
        return null;
    }
}
