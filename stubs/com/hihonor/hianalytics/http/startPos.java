// Stand-in for the Honor analytics/config SDK (not served): startPos, the per-app report settings; none are configured here.
package com.hihonor.hianalytics.http;

import android.util.Pair;

public final class startPos {
    private static final startPos INSTANCE = new startPos();

    public static startPos getInstance() {
        return INSTANCE;
    }

    public String getIdentifier(String appId, String channel) {
        return "";
    }

    public currentMode getCurrentMode(String appId, String channel) {
        return new currentMode(currentMode.Status.NONE, "");
    }

    public String getNodeId(String appId, String channel) {
        return "";
    }

    public String getEventTime(String appId, String channel) {
        return "";
    }

    public Pair<String, String> getNamesPair(String appId, String channel) {
        return new Pair<>("", "");
    }

    public String getBatchCount(String appId, String channel) {
        return "";
    }

    public String getSessionTag(String appId, String channel) {
        return "";
    }
}
