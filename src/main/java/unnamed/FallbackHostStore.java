package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host store used when the disk store can't be opened (DiskCacheProvider.preload): results are
 * kept in memory by host for the life of the process.
 */
public final class FallbackHostStore implements HostStore {
    public static final FallbackHostStore instance = new FallbackHostStore();

    private final ConcurrentHashMap<String, DnsResult> results = new ConcurrentHashMap<>();

    @Override
    public DnsResult lookup(String hostName) {
        return hostName == null ? null : results.get(hostName);
    }

    @Override
    public void storeHosts(List hosts) {
        for (Object host : hosts) {
            DnsResult result = (DnsResult) host;
            if (result != null && result.host != null) {
                results.put(result.host, result);
            }
        }
    }
}
