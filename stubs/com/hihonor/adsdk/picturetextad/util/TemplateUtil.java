// Stand-in for the Honor ad SDK (not served): TemplateUtil, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.picturetextad.util;

public class TemplateUtil {
    public TemplateUtil() {
    }
    public static boolean isHotZoneTemplate(java.lang.Object p0) {
        return false;
    }
}
