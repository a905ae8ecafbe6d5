// Stand-in for an internal class of the bundled Honor SDKs (not served): ServerResponse, only the members its callers use; it does no work of its own.
package unnamed;

public class ServerResponse {
    public ServerResponse() {
    }
}
