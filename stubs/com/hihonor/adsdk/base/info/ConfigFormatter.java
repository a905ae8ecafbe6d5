// Stand-in for the Honor ad SDK (not served): ConfigFormatter, only the members its callers use; config JSON through Gson.
package com.hihonor.adsdk.base.info;

public class ConfigFormatter {
    public ConfigFormatter() {
    }
    public static java.lang.String toJsonString(java.util.List p0) {
        return null;
    }
    public static java.lang.String formatVideoMsg(com.hihonor.adsdk.base.bean.VideoReportBean p0) {
        return null;
    }
    public static <T> T fromJson(java.lang.String p0, java.lang.Class<T> p1) {
        try {
            return new com.google.gson.Gson().fromJson(p0, p1);
        } catch (com.google.gson.JsonParseException e) {
            return null;
        }
    }
    public static java.lang.String toJson(java.lang.Object p0) {
        return new com.google.gson.Gson().toJson(p0);
    }
    public static java.lang.String format(java.lang.Object p0) {
        return toJson(p0);
    }
}
