// Stand-in for an internal class of the bundled Honor SDKs (not served): ActionEventForwarder, only the members its callers use; it does no work of its own.
package unnamed;

public class ActionEventForwarder {
    public ActionEventForwarder() {
    }
    public ActionEventForwarder(java.lang.Object p0, int p1) {
    }
}
