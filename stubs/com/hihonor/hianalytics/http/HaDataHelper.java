// Stand-in for the Honor analytics/config SDK (not served): HaDataHelper, the per-app report values; ids stored here are kept in memory.
package com.hihonor.hianalytics.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HaDataHelper {
    private static final Map<String, String> STORED_IDS = new ConcurrentHashMap<>();

    private HaDataHelper() {
    }

    public static boolean isGlobalId(String appId, String channel) {
        return false;
    }

    public static String getDeviceTag(String appId, String channel) {
        return "";
    }

    public static String getSessionStamp(String appId) {
        return "";
    }

    public static String getStoredId(String appId, String channel) {
        String id = STORED_IDS.get(appId + "/" + channel);
        return id == null ? "" : id;
    }

    public static String getCachedId(String appId, String channel) {
        return getStoredId(appId, channel);
    }

    public static void setStoredId(String id, String appId, String channel) {
        STORED_IDS.put(appId + "/" + channel, id == null ? "" : id);
    }

    public static String getTagForApp(String appId) {
        return "";
    }

    public static String getAppTag(String appId) {
        return "";
    }

    public static String getUdidTag(String appId) {
        return "";
    }
}
