// Stand-in for the Honor analytics/config SDK (not served): the registry of analytics instances by tag.
package com.hihonor.hianalytics.process;

import java.util.concurrent.ConcurrentHashMap;

public class HiAnalyticsManager {
    static final ConcurrentHashMap<String, HiAnalyticsInstance> INSTANCES = new ConcurrentHashMap<>();

    public static HiAnalyticsInstance getInstanceByTag(String tag) {
        return tag == null ? null : INSTANCES.get(tag);
    }
}
