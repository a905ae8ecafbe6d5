// Stand-in for an internal class of the bundled Honor SDKs (not served): d61, only the members its callers use; it does no work of its own.
package unnamed;

public class d61 {
    public java.lang.Object a;
    public java.lang.Object b;
    public java.lang.Object c;
    public java.lang.Object d;
    public d61() {
    }
}
