// Stand-in for an internal class of the bundled Honor SDKs (not served): DnsServiceFactory, only the members its callers use; it does no work of its own.
package unnamed;

public class DnsServiceFactory {
    public DnsServiceFactory() {
    }
    public static void createService(int p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) {
    }
}
