package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the fields of one host's DNS record before a DnsResult is made of them.
 */
public class DnsRecordBuilder {
    public final String host;
    public List<String> ips = new ArrayList<>();
    public int dnsType;
    public long ttl;
    public String dnsServerIp;
    public long modifyTime = System.currentTimeMillis();
    public boolean fromCache;
    public int errorCode;

    public DnsRecordBuilder(String host) {
        this.host = host;
    }

    public final void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
