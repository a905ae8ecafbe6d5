/*
 * Looks up a DNS result by host name and stores a list of hosts.
 */
package unnamed;

import java.util.List;

public interface HostStore {
    DnsResult lookup(String hostName);

    void storeHosts(List hosts);
}
