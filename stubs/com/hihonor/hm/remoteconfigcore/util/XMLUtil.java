// Stand-in for the Honor analytics/config SDK (not served): XMLUtil, only the members its callers use; it does no work of its own.
package com.hihonor.hm.remoteconfigcore.util;

public class XMLUtil {
    public XMLUtil() {
    }
    public static java.lang.String parseXmlFromAssets(android.app.Application p0, java.lang.String p1) {
        return null;
    }
}
