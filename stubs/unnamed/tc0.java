// Stand-in for an internal class of the bundled Honor SDKs (not served): tc0, only the members its callers use; it does no work of its own.
package unnamed;

public class tc0 {
    public boolean j;
    public tc0() {
    }
    public unnamed.sc0 f() {
        return null;
    }
}
