/*
 * Resolves hostnames to DnsResult records using a local HostStore, an in-memory DnsCache and a
 * list of remote DnsService resolvers, and reports outcomes to observers on a single executor
 * thread. lookup checks the store first. On a miss it serializes work per host with a lock from
 * hostLocks, checks the store again, then tries the remote resolvers and the cache in the order
 * chosen by preferRemote or the BooleanPair, and stores any hit. An expired hit is returned as is
 * while at most one HostRefreshTask is queued per host, with pendingHosts blocking duplicate
 * queuing. applyConfig replaces the volatile settings, and lookups copy remoteResolvers and
 * hostWhitelist into locals once per call.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public final class DnsResolver {
    // Dns Cache
    public final DnsCache cache = new DnsCache();
    /**
     * Chosen order when lookup gets no BooleanPair: true tries remote resolvers before the cache.
     */
    public volatile boolean preferRemote = false;
    // 用于拦截重复请求
    public final HashSet<String> pendingHosts = new HashSet<>(8);

    // 使用ConcurrentHashMap管理每个host的锁
    public final ConcurrentHashMap<String, ReentrantLock> hostLocks = new ConcurrentHashMap<>(8);


    public final HostStore localStore;

    // 域名格式校验方法
    public static boolean isValidHostname(String hostname) {
        // 简单的域名格式校验
        return hostname.matches("^[a-zA-Z0-9.-]+$") &&
                !hostname.startsWith("-") &&
                !hostname.endsWith("-");
    }

    public DnsResolver(HostStore localStore) {
        this.localStore = localStore;
    }

    /**
     * Passed to each UploadRunnable; null turns notifications off.
     */
    public volatile ArrayList observers;
    public volatile ArrayList<DnsService> remoteResolvers;
    public volatile List<String> hostWhitelist;
    /**
     * When above 0, replaces the TTL of each result taken from the cache or the remote resolvers.
     */
    public volatile long ttlOverride;

    // 公共方法，负责锁管理
    public final DnsResult lookup(String hostname, BooleanPair booleanPair) {
        ResolveStatus resolveStatus = ResolveStatus.ANALYSIS;
        if (hostname == null) {
            //not input host
            return null;
        }

        boolean sp = booleanPair == null ? preferRemote : booleanPair.first;
        boolean checkLocal = booleanPair == null || booleanPair.second;

        DnsResult result = checkLocal ? localStore.lookup(hostname) : null;
        if (result == null) {
            //Get the ReentrantLock for the host
            ReentrantLock lock = hostLocks.computeIfAbsent(hostname, k -> new ReentrantLock());

            lock.lock();
            try {
            // Checked again under the lock, because another thread may have stored the host while
            // this one waited.
            result = checkLocal ? localStore.lookup(hostname) : null;
            if (result == null) {
                ArrayList<DnsService> remoteResolversTmp = remoteResolvers;
                List<String> hostWhitelistTmp = hostWhitelist;
                if (sp) {
                    // prefer search remote region, search local cache
                    result = this.lookupFromRemote(remoteResolversTmp, hostWhitelistTmp, hostname);
                    if (result == null) {
                        result = this.lookupFromCache(hostname);
                    }
                } else {
                    // prefer search local cache, search remote region
                    result = this.lookupFromCache(hostname);
                    if (result == null) {
                        result = this.lookupFromRemote(remoteResolversTmp, hostWhitelistTmp, hostname);
                    }
                }
                if (result != null) {
                    // Any hit is written back to the local store, so the next lookup for the host
                    // is answered by the store.
                    localStore.storeHosts(Collections.singletonList(result));
                }
            }
            } finally {
                //Release the lock after the lookup
                lock.unlock();
            }
        } else if (result.isExpired()) {
            // 使用ConcurrentHashMap管理每个host的锁
            ReentrantLock lock = hostLocks.computeIfAbsent(hostname, k -> new ReentrantLock());
            // tryLock skips queuing a refresh while another thread holds the host lock; in either
            // case the expired result is returned at once.
            if (lock.tryLock()) {
                // 确保更新任务不被重复提交
                boolean added;
                synchronized (pendingHosts) {
                    added = pendingHosts.add(hostname);
                }
                // Only the thread that actually added the host submits the refresh, so concurrent
                // callers queue one task.
                if (added) {
                    ExecutorHolder executors = DnsExecutorHolder.executors;
                    HostRefreshTask refreshTask = new HostRefreshTask(this, sp, hostname);
                    executors.fixedPool.submit(refreshTask);
                }
                lock.unlock();
            }
        }
        // Every non-null result, expired ones included, is reported with status ANALYSIS.
        if (result != null) {
            this.notifyObservers(resolveStatus, result);
        }

        return result;
    }

    public final DnsResult lookupFromCache(String hostname) {
        DnsResult result = cache.get(hostname);
        if (result == null) {
            // A cache miss is reported as a failure built with DnsResult.failure(1, hostname)
            // before returning null.
            notifyObservers(ResolveStatus.DNS_SERVICE_FAILURE, DnsResult.failure(1, hostname));
            return null;
        }
        if (this.ttlOverride > 0L) {
            DnsRecordBuilder builder = result.toBuilder();
            builder.setTtl(this.ttlOverride);
            result = new DnsResult(builder);
        }
        notifyObservers(ResolveStatus.DNS_SERVICE_SUCCESS, result);
        return result;
    }

    /**
     * Returns null for an invalid hostname, or for a host outside a non-empty whitelist. Otherwise
     * resolvers are tried in list order and the first non-null result wins; each miss reports a
     * failure carrying that service's error code. For example, with resolvers [A, B], a miss at A
     * reports a failure and a hit at B reports success.
     */
    public final DnsResult lookupFromRemote(ArrayList<DnsService> remoteResolversTmp, List<String> hostWhitelistTmp, String hostname) {
        //先做hostname正确性检查
        if (!isValidHostname(hostname)) {
            return null;
        }
        //判断白名单，不在白名单就返回
        if (hostWhitelistTmp != null && hostWhitelistTmp.size() != 0) {

            if (!hostWhitelistTmp.contains(hostname)) {
                return null;
            }
        }

        if (remoteResolversTmp != null) {
            for (DnsService remoteService : remoteResolversTmp) {
                DnsResult result = remoteService.lookup(hostname);
                if (result != null) {
                    if (this.ttlOverride > 0L) {
                        DnsRecordBuilder builder = result.toBuilder();
                        builder.setTtl(this.ttlOverride);
                        result = new DnsResult(builder);
                    }
                    ResolveStatus resolveStatus = ResolveStatus.DNS_SERVICE_SUCCESS;
                    notifyObservers(resolveStatus, result);
                    return result;
                }

                ResolveStatus resolveStatus = ResolveStatus.DNS_SERVICE_FAILURE;
                result = DnsResult.failure(remoteService.getErrorCode(), hostname);
                notifyObservers(resolveStatus, result);
            }
        }
        return null;
    }

    // 过滤缓存结果，跳过没有地址的记录
    public final ArrayList<DnsResult> filterResolved(List<String> results) {
        // Keeps only records that have at least one address, applying the TTL override and
        // reporting success; records without addresses are reported as failures and left out of
        // the returned list.
        List<DnsResult> missedList = cache.filter(results);
        ArrayList<DnsResult> arrayToSave = new ArrayList<>(missedList.size());

        if (missedList.size() > 0) {
            for (DnsResult result : missedList) {
                // 确保addresses不为null
                List<String> ips = result.addresses;
                if (ips != null && ips.size() > 0) {
                    if (this.ttlOverride > 0L) {
                        DnsRecordBuilder builder = result.toBuilder();
                        builder.setTtl(this.ttlOverride);
                        result = new DnsResult(builder);
                    }
                    ResolveStatus resolveStatus = ResolveStatus.DNS_SERVICE_SUCCESS;
                    notifyObservers(resolveStatus, result);
                    arrayToSave.add(result);
                } else {
                    ResolveStatus resolveStatus = ResolveStatus.DNS_SERVICE_FAILURE;
                    notifyObservers(resolveStatus, result); // 数据异常时通知失败
                }
            }
        }
        return arrayToSave;
    }

    /**
     * Returns null when remoteResolvers is null or no host survives the whitelist. A non-null
     * whitelist is intersected with the input, so an empty whitelist rejects every host, unlike in
     * lookupFromRemote.
     */
    public final ArrayList<DnsResult> lookupBatchFromRemote(ArrayList<DnsService> remoteResolvers, List<String> hostWhitelist,
                                                       List<String> uncheckedList) {
        if (remoteResolvers != null) {
            // copy from uncheckedList
            ArrayList<String> verifiedList = new ArrayList<>(uncheckedList);

            ArrayList<String> invalidHosts = new ArrayList<>(uncheckedList);
            if (hostWhitelist != null) {
                verifiedList.retainAll(hostWhitelist);
                invalidHosts.removeAll(hostWhitelist);

                if (invalidHosts.size() > 0) {
                    invalidHosts.toString();
                }
            }
            if (verifiedList.size() == 0) {
                //All targets failed the domain name verification
                return null;
            }
            for (DnsService service : remoteResolvers) {
                List<DnsResult> partialResults = service.lookupBatch(verifiedList);
                // The first service that returns a non-empty list decides the result, even if none
                // of its records has an address, in which case an empty list comes back; a service
                // that returns an empty list reports a failure for every verified host, and the
                // next service is tried.
                if (partialResults.size() > 0) {
                    ArrayList<DnsResult> arrayResult = new ArrayList<>(partialResults.size());
                    ResolveStatus resolveStatus;
                    for (DnsResult result : partialResults) {
                        List<String> ips = result.addresses;
                        //防御措施，防止DNS服务商服务未更新，返回数据异常
                        if (ips != null && ips.size() > 0) {
                            // 设置新的TTL
                            if (this.ttlOverride > 0L) {
                                DnsRecordBuilder builder = result.toBuilder();
                                builder.setTtl(this.ttlOverride);
                                result = new DnsResult(builder);
                            }
                            arrayResult.add(result);
                            resolveStatus = ResolveStatus.DNS_SERVICE_SUCCESS;
                            notifyObservers(resolveStatus, result);
                        } else {
                            // 数据异常时通知失败
                            resolveStatus = ResolveStatus.DNS_SERVICE_FAILURE;
                            notifyObservers(resolveStatus, result);
                        }
                    }
                    return arrayResult;
                } else {
                    for (String hostname : verifiedList) {
                        ResolveStatus resolveStatus = ResolveStatus.DNS_SERVICE_FAILURE;
                        DnsResult result = DnsResult.failure(service.getErrorCode(), hostname);
                        notifyObservers(resolveStatus, result);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Merges the given addresses with the stored record for the host
     */
    public final boolean mergeAddresses(String hostname, ArrayList<String> remoteAddrs) {
        // 从 Store 中获取当前记录
        DnsResult oldResult = localStore.lookup(hostname);

        if (oldResult == null) {
            // No data has been found locally, return false directly
            return false;
        } else {
            // 合并旧地址（如有）
            try {
                List<String> oldAddr = oldResult.addresses;
                AbstractCollection<String> merged = new LinkedHashSet<>(remoteAddrs);
                if (oldAddr != null && !oldAddr.isEmpty()) {
                    merged.addAll(oldAddr);
                }
                // 生成新结果并保存
                DnsRecordBuilder builder = oldResult.toBuilder();
                builder.ips = new ArrayList<>(merged);
                localStore.storeHosts(Collections.singletonList(new DnsResult(builder)));
                return true;
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return false;
    }

    public final void notifyObservers(ResolveStatus resolveStatus,
                                 DnsResult result) {
        if (this.observers == null) {
            return;
        }

        ExecutorHolder executors = DnsExecutorHolder.executors;
        // Each call submits its own UploadRunnable holding the current observers list.
        UploadRunnable task = new UploadRunnable(this.observers, resolveStatus, result, 1, false);
        // One thread, so observers see the statuses in order.
        executors.singleExecutor.submit(task);
    }

    /**
     * A retryCount of 0 becomes 1. The method is synchronized, but readers do not lock, so a
     * lookup running at the same time may see a mix of old and new settings.
     */
    public final synchronized void applyConfig(DnsConfig config) {
        this.cache.retryCount = config.retryCount == 0 ? 1 : config.retryCount;
        this.preferRemote = config.enabled;
        this.observers = config.segments;
        this.remoteResolvers = config.pendingItems;
        this.hostWhitelist = config.results;
        this.ttlOverride = config.deadline;
    }


}
