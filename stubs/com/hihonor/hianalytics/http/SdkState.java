// Stand-in for the Honor analytics/config SDK (not served): SdkState, the SDK's global switches and identity; analytics is off here (disabled, no region or device id).
package com.hihonor.hianalytics.http;

public final class SdkState {
    private SdkState() {
    }

    public static boolean isDisabled() {
        return true;
    }

    public static boolean isDefaultHttpForced() {
        return false;
    }

    public static String getChannel(String key) {
        return "";
    }

    public static String getDefaultTag() {
        return "";
    }

    public static String getDeviceId(boolean global) {
        return "";
    }

    public static String getSdkVersion() {
        return "";
    }

    public static String getRegion() {
        return "";
    }
}
