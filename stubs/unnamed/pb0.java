// Stand-in for an internal class of the bundled Honor SDKs (not served): pb0, only the members its callers use; it does no work of its own.
package unnamed;

public class pb0 {
    public pb0() {
    }
    public java.lang.Object d() {
        return null;
    }
    public int size() {
        return 0;
    }
    public java.util.Iterator iterator() {
        return null;
    }
}
