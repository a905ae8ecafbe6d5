package unnamed;

import java.util.List;

/**
 * One host's resolved addresses, with the record's TTL (seconds) from its modify time. The event
 * listeners read the same values under their own names (domain, ipList, ip, hasCache, serviceType).
 */
public final class DnsResult {
    public final String host;
    public final String domain;
    public final List<String> ips;
    public final List<String> addresses;
    public final List<String> ipList;
    /** The first address, or null when none was resolved. */
    public final String ip;
    public final int dnsType;
    public final int serviceType;
    public final long ttl;
    public final String dnsServerIp;
    public final long modifyTime;
    public final boolean fromCache;
    public final boolean hasCache;
    public final int errorCode;

    public DnsResult(DnsRecordBuilder builder) {
        this.host = this.domain = builder.host;
        this.ips = this.addresses = this.ipList = builder.ips;
        this.ip = builder.ips == null || builder.ips.isEmpty() ? null : builder.ips.get(0);
        this.dnsType = this.serviceType = builder.dnsType;
        this.ttl = builder.ttl;
        this.dnsServerIp = builder.dnsServerIp;
        this.modifyTime = builder.modifyTime;
        this.fromCache = this.hasCache = builder.fromCache;
        this.errorCode = builder.errorCode;
    }

    /** A result without addresses, reporting why a lookup of host failed. */
    public static DnsResult failure(int errorCode, String host) {
        DnsRecordBuilder builder = new DnsRecordBuilder(host);
        builder.errorCode = errorCode;
        return new DnsResult(builder);
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > modifyTime + ttl * 1000L;
    }

    public DnsRecordBuilder toBuilder() {
        DnsRecordBuilder builder = new DnsRecordBuilder(host);
        builder.ips = ips;
        builder.dnsType = dnsType;
        builder.ttl = ttl;
        builder.dnsServerIp = dnsServerIp;
        builder.modifyTime = modifyTime;
        builder.fromCache = fromCache;
        builder.errorCode = errorCode;
        return builder;
    }
}
