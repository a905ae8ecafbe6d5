// Stand-in for an internal class of the bundled Honor SDKs (not served): DnsServiceFactory, only the members its callers use. Its HTTP-DNS service (Tencent's) can't be had here, so it creates none and lookups go to the system resolver.
package unnamed;

public class DnsServiceFactory {
    public DnsServiceFactory() {
    }
    public static DnsService createService(int p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) {
        return null;
    }
}
