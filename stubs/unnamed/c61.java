// Stand-in for an internal class of the bundled Honor SDKs (not served): c61, only the members its callers use; it does no work of its own.
package unnamed;

public class c61 {
    public java.lang.Object a;
    public java.lang.Object c;
    public c61() {
    }
    public java.lang.Object b() {
        return null;
    }
    public void d(java.lang.Object p0, java.lang.Object p1) {
    }
}
