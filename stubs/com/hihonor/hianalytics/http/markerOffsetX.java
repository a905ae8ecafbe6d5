// Stand-in for the Honor analytics/config SDK (not served): markerOffsetX, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class markerOffsetX {
    public markerOffsetX() {
    }
    public void setExtra(java.lang.String p0) {
    }
    public void setChannel(java.lang.String p0) {
    }
    public void setKey(java.lang.String p0) {
    }
    public void setData(java.lang.String p0) {
    }
    public void setJson(org.json.JSONObject p0) {
    }
    public void setServiceName(java.lang.String p0) {
    }
}
