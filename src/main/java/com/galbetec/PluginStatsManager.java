/*
 * Sends plugin download and load statistics as string maps to the plugin interface's reportPlugin,
 * swallowing any exception. A lazily created singleton keeps a map, guarded by its monitor, that
 * holds one a_2 per key and can also hold a deferred load report under key 244.
 */
package com.galbetec;

import android.app.Application;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.manager.entity.f;
import com.vivo.mobilead.bridge.PluginInterface;
import com.zk.adengine.bitmap.a_2;

import java.util.HashMap;

import unnamed.ApplicationHolder;
import unnamed.MiscUtils;

public final class PluginStatsManager {
    /**
     * volatile for the double-checked locking in getInstance, so no thread sees a partly built
     * instance.
     */
    public static volatile PluginStatsManager instance;
    /**
     * Guarded by this instance's monitor; values are a_2 objects, or a report map under 244.
     */
    public HashMap cache;

    public PluginStatsManager() {
        this.cache = new HashMap();
    }

    public static PluginStatsManager getInstance() {
        if (instance == null) {
            synchronized (PluginStatsManager.class) {
                if (instance == null) {
                    instance = new PluginStatsManager();
                }
            }
        }
        return instance;
    }

    public synchronized void clearCache() {
        cache.clear();
    }

    public byte[] getCachedBytes(String str) {
        a_2 buffer;
        synchronized (this) {
            // The first request for a key creates and stores an a_2 so later calls reuse it; a()
            // then runs outside the lock.
            buffer = (a_2) cache.get(str);
            if (buffer == null) {
                buffer = new a_2();
                buffer.a = str;
                cache.put(str, buffer);
            }
        }
        return buffer.a();
    }

    public static void reportDownloadStatus(String pluginSv, String pluginSvN, String pluginApiVersion, String failReason, String strategy, int i, boolean z) {
        HashMap<String,String> newStringMap = MiscUtils.newStringMap("dlPluginSv", pluginSv, "dlPluginSvN", pluginSvN);
        newStringMap.put("dlPluginApiVersion", pluginApiVersion);
        newStringMap.put("cfrom", "242");
        newStringMap.put("pluginDlStatus", String.valueOf(i));
        // Only status 0 carries failReason; every other status omits the reason key.
        if (i == 0) {
            newStringMap.put("reason", failReason);
        }
        // A null strategy becomes the text null.
        newStringMap.put("strategyId", String.valueOf(strategy));
        newStringMap.put("isBreakpointDl", z ? "1" : "0");
        getInstance();
        // Nothing is sent when the holder has no application or no interface is found.
        ApplicationHolder holder = ApplicationHolder.HolderInstance;
        try {
            android.app.Application application = holder.application;
            if (application != null) {
                PluginInterface pi = (PluginInterface) VivoPluginHelper.getPluginInterface(application);
                if (pi != null) {
                    pi.reportPlugin(newStringMap);
                }
            }
        } catch (Exception ex) {

        }
    }

    public static void reportLoadStatus(Application application, String str, long j, int i, boolean z) {
        HashMap<String,String>hashMap = new HashMap<>();
        // A null ready plugin throws here, outside any try, before anything is reported.
        f pluginEntity = LightApp.getInstance().getReadyPlugin();
        hashMap.put("pluginSv", String.valueOf(pluginEntity.a));
        hashMap.put("pluginSvN", String.valueOf(pluginEntity.b_3));
        hashMap.put("pluginApiVersion", String.valueOf(pluginEntity.c));
        if (i == -1) {
            hashMap.put("reason", str);
        }
        // j is a start time in milliseconds: j of 1000 with a clock of 1250 gives a loadTime of
        // 250.
        hashMap.put("loadTime", String.valueOf(System.currentTimeMillis() - j));
        hashMap.put("pluginLoadStatus", String.valueOf(i));
        hashMap.put("strategyId", String.valueOf(pluginEntity.g));
        // true sends at once as event 244; false stores the map under 244, replacing any earlier
        // one.
        if (z) {
            getInstance();
            android.app.Application holder = application;
            try {
                PluginInterface pluginInterface = (PluginInterface) VivoPluginHelper.getPluginInterface(holder);
                if (pluginInterface != null) {
                    pluginInterface.reportPlugin("244", hashMap);
                }
            } catch (Exception ex) {

            }
        } else {
            PluginStatsManager manager = getInstance();
            synchronized (manager) {
                manager.cache.put("244", hashMap);
            }
        }
    }

    // Leaves the cache unset.
    public PluginStatsManager(int i) {
    }
}
