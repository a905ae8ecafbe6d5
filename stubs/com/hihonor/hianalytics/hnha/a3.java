// Stand-in for the Honor analytics/config SDK (not served): a3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class a3 {
    public a3() {
    }
    public static java.lang.Object k(org.json.JSONException p0) {
        return null;
    }
}
