/*
 * Owns a process-wide DNS manager and routes host lookups either through it or through the system
 * resolver. The single instance is built on the first getInstance call. Its constructor preloads
 * the manager, keyed to the base URL's host when there is one, and attaches a logging listener
 * and, if the keys load, one remote DNS service. lookup keeps the first address from the manager
 * and reports success or failure events. When the static flag is off or the preload failed,
 * lookups go straight to InetAddress.
 */
package com.hihonor.adsdk.base.net.dns;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.net.config.ChannelUtil;
import com.hihonor.adsdk.base.track.monitor.event.EventReport;
import com.hihonor.adsdk.base.track.monitor.event.v1.ReportContext;
import com.hihonor.adsdk.base.track.monitor.util.ReportBuilder;
import com.hihonor.adsdk.common.log.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.DiskCacheProvider;
import unnamed.DnsResolver;
import unnamed.DnsResult;
import unnamed.DnsService;
import unnamed.DnsServiceFactory;
import unnamed.EventCallback;
import unnamed.MiscHelpers;
import unnamed.MiscUtils;
import unnamed.ResourceLookup;
import unnamed.TextBuilderUtil;

public final class HttpDnsHolder {

    private static final String TAG = "HttpDnsHolder";

    /**
     * Static, so one switch covers every lookup; lookup reads it on each call, so a change applies
     * to the next lookup without rebuilding the manager.
     */
    private static boolean enableHttpDns = true;

    /**
     * Stays null when preload throws, which sends every lookup to the system resolver.
     */
    private DnsResolver dnsManager;

    /**
     * Created on the first getDnsResolver call and reused afterwards.
     */
    private ResourceLookup dnsResolver;

    private HttpDnsHolder() {
        initDnsManager();
    }

    /**
     * get HttpDnsHolder instance.
     *
     * @return HttpDnsHolder instance
     */
    public static HttpDnsHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取dns解析时的host值.
     *
     * @return host
     */
    public static String getHost() {
        Uri url;
        String baseUrl = ChannelUtil.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            Logger.debug(TAG, "getHost()...baseUrl is null.");
            return null;
        }
        url = Uri.parse(baseUrl);
        String urlHost = url.getHost();
        Logger.debug(TAG, MiscHelpers.concatTwo("getHost()...host = ", urlHost));
        return urlHost;
    }

    private void initDnsManager() {
        Context context = HnAds.get().getContext();
        // Any Throwable from preload, including a missing class, leaves dnsManager null and
        // returns early, so no listener or remote service is attached.
        try {
            String host = getHost();
            if (!TextUtils.isEmpty(host)) {
                dnsManager = DiskCacheProvider.preload(context, null,
                        host);
            } else {
                dnsManager = DiskCacheProvider.preload(context, null);
            }
        } catch (Throwable t) {
            Logger.error(TAG, "initDnsManager: No dependency on HttpDns");
            return;
        }

        // Null entries are skipped when the observers are copied into the list handed to the
        // manager.
        EventCallback[] eventObservers = {new HnDnsEventListener()};
        ArrayList<EventCallback> eventCallbackArrayList = new ArrayList<>(
                eventObservers.length);
        for (EventCallback item : eventObservers) {
            if (item != null) {
                eventCallbackArrayList.add(item);
            }
        }

        ArrayList<DnsService> dnsResolvers = null;
        // If loading the keys or creating the service fails, event 30096 is reported and the
        // remote resolver list is left null; setup still continues.
        try {
            String[] keys = HnDnsKeys.loadKeys(HnAds.get().getContext().getResources());
            String accountId = keys[0];
            String tencentKey2 = keys[1];
            String tencentKey3 = keys[2];
            // keys[2] is passed before keys[1] here, so the argument order differs from the order
            // of the returned array.
            DnsService[] dnsServices = {DnsServiceFactory.createService(2000, accountId, tencentKey3, tencentKey2)};
            dnsResolvers = new ArrayList<>(dnsServices.length);
            for (DnsService item : dnsServices) {
                if (item != null) {
                    dnsResolvers.add(item);
                }
            }
        } catch (Throwable t) {
            ReportContext reportContext = ReportBuilder.create();
            new EventReport("", reportContext,
                    30096, "No dependency on TencentDns.").report();
            Logger.error(TAG, "initDnsManager: No dependency on TencentDns.");
            dnsResolvers = null;
        }
        DnsResolver manager = dnsManager;
        // All settings are written while holding the manager's monitor, so a thread that also
        // locks the manager sees them together.
        synchronized (manager) {
            manager.cache.retryCount = 1;
            manager.preferRemote = false;
            manager.observers = eventCallbackArrayList;
            manager.remoteResolvers = dnsResolvers;
            manager.hostWhitelist = null;
            manager.ttlOverride = 0L;
        }
        Logger.debug(TAG, "initDnsManager HttpDns End.");
    }

    public static boolean isHttpDnsEnabled() {
        return enableHttpDns;
    }

    /**
     * lookup by dns manager with a domain name.
     *
     * @param hostname domain name to lookup.
     * @return resolved addresses.
     */
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        Logger.info(TAG, "lookup hostname:%s, enableHttpDns:%s, dnsManager:%s",
                hostname,  enableHttpDns, dnsManager != null);
        // The HTTP DNS path runs only when the flag is on and preload succeeded.
        if (enableHttpDns && dnsManager != null) {
            Logger.debug(TAG, "lookup enableHttpDns && dnsManager not null");
            // A null result, an empty IP list or any Throwable all leave address null; when the
            // list has several entries, only the first is kept.
            String address = null;
            try {
                DnsResult result = dnsManager.lookup(hostname, null);
                List<String> ipList = result == null
                        ? Collections.<String>emptyList()
                        : result.ipList;
                if (!ipList.isEmpty()) {
                    address = ipList.get(0);
                }
            } catch (Throwable e) {
                Logger.warn(TAG, MiscUtils.concatThrowable("dnsManager lookup failed, error = ", e));
            }

            ReportContext reportContext = ReportBuilder.create();
            // On failure, event 30112 is reported with the host name and the method throws without
            // trying the system resolver; HnDnsResolver catches this and falls back.
            if (address == null) {
                Logger.debug(TAG, "lookup failure.");
                // 地址为空上报异常解析
                new EventReport("", reportContext,
                        30112, hostname).report();
                throw new UnknownHostException(MiscHelpers
                        .concatTwo("Lookup IP address is null.", hostname));
            } else {
                Logger.debug(TAG, "lookup succeed.");
                // 地址不为空上报正常解析
                new EventReport("", reportContext,
                        30111, address).report();
                // On success, event 30111 is reported with the address; for an IP literal,
                // getAllByName builds the InetAddress without a DNS query.
                return Arrays.asList(InetAddress.getAllByName(address));
            }
        }
        // This is the system resolver path; a NullPointerException from it is rethrown as
        // UnknownHostException with the original as cause, so callers only handle the checked
        // exception.
        try {
            InetAddress[] allByName = InetAddress.getAllByName(hostname);
            return kotlin.collections.ArraysKt.toList(allByName);
        } catch (NullPointerException e) {
            UnknownHostException ex = new UnknownHostException(
                    "Broken system behaviour for dns lookup of ".concat(hostname));
            ex.initCause(e);
            throw ex;
        }
    }

    public DnsResolver getDnsManager() {
        return dnsManager;
    }

    /**
     * Get dns resolver instance.
     *
     * @return ResourceLookup object
     */
    public ResourceLookup getDnsResolver() {
        // The resolver returned here delegates back to getInstance().lookup and adds the
        // getEnvName fallback.
        if (dnsResolver == null) {
            dnsResolver = new HnDnsResolver();
        }
        return dnsResolver;
    }

    /**
     * enable http dns
     *
     * @param enable enable
     */
    public static void setEnableHttpDns(boolean enable) {
        // The manager is not rebuilt or cleared; only later lookups see the new value.
        enableHttpDns = enable;
        Logger.debug(TAG,
                TextBuilderUtil.concatBoolean("enableHttpDns enable=", enable));
    }

    /**
     * The JVM initializes INSTANCE once, on the first getInstance call, so initDnsManager runs
     * then and not when HttpDnsHolder's static methods are first used.
     */
    public static final class SingletonHolder {
        static final HttpDnsHolder INSTANCE = new HttpDnsHolder();

        private SingletonHolder() {
        }
    }
}
