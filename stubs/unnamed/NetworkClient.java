// Stand-in for an internal class of the bundled Honor SDKs (not served): NetworkClient, only the members its callers use; it does no work of its own.
package unnamed;

public class NetworkClient {
    public NetworkClient() {
    }
    public NetworkClient(java.lang.Object p0) {
    }
}
