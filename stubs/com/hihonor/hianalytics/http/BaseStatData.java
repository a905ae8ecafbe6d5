// Stand-in for the Honor analytics/config SDK (not served): BaseStatData, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class BaseStatData {
    public java.lang.String appVersion;
    public long cTime;
    public int id;
    public java.lang.String reqId;
    public java.lang.String sTime;
    public java.lang.String sTimeZone;
    public java.lang.String sdkVersion;
    public int state;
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
