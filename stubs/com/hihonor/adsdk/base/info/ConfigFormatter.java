// Stand-in for the Honor ad SDK (not served): ConfigFormatter, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.info;

public class ConfigFormatter {
    public ConfigFormatter() {
    }
    public static java.lang.String toJsonString(java.util.List p0) {
        return null;
    }
    public static java.lang.Object formatVideoMsg(com.hihonor.adsdk.base.bean.VideoReportBean p0) {
        return null;
    }
    public static java.lang.Object format(java.lang.Object p0) {
        return null;
    }
}
