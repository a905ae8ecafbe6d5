package unnamed;

import java.util.Collections;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Refreshes one host whose stored result has expired (queued by DnsResolver.lookup, which returned
 * the expired result at once): the same remote/cache order as a lookup, without the local store;
 * a new result is stored, and the host may be queued again afterwards.
 */
public final class HostRefreshTask implements Runnable {
    private final DnsResolver resolver;
    private final boolean preferRemote;
    private final String hostname;

    public HostRefreshTask(DnsResolver resolver, boolean preferRemote, String hostname) {
        this.resolver = resolver;
        this.preferRemote = preferRemote;
        this.hostname = hostname;
    }

    @Override
    public void run() {
        ReentrantLock lock = resolver.hostLocks.computeIfAbsent(hostname, k -> new ReentrantLock());
        lock.lock();
        try {
            DnsResult result;
            if (preferRemote) {
                result = resolver.lookupFromRemote(resolver.remoteResolvers, resolver.hostWhitelist, hostname);
                if (result == null) {
                    result = resolver.lookupFromCache(hostname);
                }
            } else {
                result = resolver.lookupFromCache(hostname);
                if (result == null) {
                    result = resolver.lookupFromRemote(resolver.remoteResolvers, resolver.hostWhitelist, hostname);
                }
            }
            if (result != null) {
                resolver.localStore.storeHosts(Collections.singletonList(result));
            }
        } finally {
            synchronized (resolver.pendingHosts) {
                resolver.pendingHosts.remove(hostname);
            }
            lock.unlock();
        }
    }
}
