// Stand-in for an internal class of the bundled Honor SDKs (not served): RemoveNullTaskMessage, only the members its callers use; it does no work of its own.
package unnamed;

public class RemoveNullTaskMessage {
    public RemoveNullTaskMessage() {
    }
    public RemoveNullTaskMessage(java.lang.String p0, int p1) {
    }
}
