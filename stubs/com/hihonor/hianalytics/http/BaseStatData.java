// Stand-in for the Honor analytics/config SDK (not served): BaseStatData, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class BaseStatData {
    public java.lang.Object appVersion;
    public java.lang.Object cTime;
    public boolean id;
    public java.lang.Object reqId;
    public java.lang.Object sTime;
    public java.lang.Object sTimeZone;
    public java.lang.Object sdkVersion;
    public java.lang.Object state;
    public BaseStatData() {
    }
    public BaseStatData(java.lang.String p0, java.lang.String p1, java.lang.String p2, long p3) {
    }
    public BaseStatData(long p0, int p1, long p2, java.lang.String p3, java.lang.String p4, java.lang.String p5, java.lang.String p6, java.lang.String p7) {
    }
    public java.lang.Object toContentValues(android.content.ContentValues p0) {
        return null;
    }
    public void fillJson(org.json.JSONObject p0) throws org.json.JSONException  {
    }
}
