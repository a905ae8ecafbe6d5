// Stand-in for an internal class of the bundled Honor SDKs (not served): NullTaskMessage, only the members its callers use; it does no work of its own.
package unnamed;

public class NullTaskMessage {
    public NullTaskMessage() {
    }
    public NullTaskMessage(long p0, java.lang.String p1, java.lang.String p2) {
    }
}
