// Stand-in for the Honor ad SDK (not served): AppInfoUtil, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.info;

public class AppInfoUtil {
    public AppInfoUtil() {
    }
    public static java.lang.String getCallerPackageName() {
        return null;
    }
    public static java.lang.String getCpPackageName() {
        return null;
    }
    /** The media (app) id given to HnAds.init. */
    public static java.lang.String getMediaId() {
        com.hihonor.adsdk.base.init.HnAdConfig cfg = com.hihonor.adsdk.base.HnAds.get().getCfg();
        return cfg == null ? null : cfg.getAppId();
    }
    /** The owner id of the configuration; the stand-in configuration names none. */
    public static java.lang.String getOwnerId() {
        return null;
    }
    public static java.lang.Object getAppInfo() {
        return null;
    }
    public static java.lang.String getPackageName() {
        android.content.Context context = com.hihonor.adsdk.base.HnAds.get().getContext();
        return context == null ? null : context.getPackageName();
    }
}
