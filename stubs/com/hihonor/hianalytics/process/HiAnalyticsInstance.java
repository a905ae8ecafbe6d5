// Stand-in for the Honor analytics/config SDK (not served): an analytics instance. Events are logged and dropped; nothing
// is sent.
package com.hihonor.hianalytics.process;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;

public class HiAnalyticsInstance {
    private final String tag;
    private final HiAnalyticsConfig config;
    private String appId;

    private HiAnalyticsInstance(String tag, HiAnalyticsConfig config) {
        this.tag = tag;
        this.config = config;
    }

    public void setAppid(String appId) {
        this.appId = appId;
    }

    public void onStreamEvent(int type, String eventId, LinkedHashMap<String, String> data) {
        Log.d("HiAnalytics", tag + " event " + eventId + " (type " + type + ") dropped: " + data);
    }

    public static class Builder {
        private HiAnalyticsConfig operConf;

        public Builder(Context context) {
        }

        public Builder setOperConf(HiAnalyticsConfig config) {
            this.operConf = config;
            return this;
        }

        /** Creates and registers the instance of the tag; an existing one is kept. */
        public HiAnalyticsInstance create(String tag) {
            if (tag == null) {
                return null;
            }
            HiAnalyticsManager.INSTANCES.putIfAbsent(tag, new HiAnalyticsInstance(tag, operConf));
            return HiAnalyticsManager.INSTANCES.get(tag);
        }
    }
}
