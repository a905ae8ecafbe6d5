// Stand-in for an internal class of the bundled Honor SDKs (not served): sc0, only the members its callers use; it does no work of its own.
package unnamed;

public class sc0 {
    public sc0() {
    }
    public void g(java.lang.String p0) {
    }
    public void f(int p0) {
    }
    public java.lang.Object b() {
        return null;
    }
}
