// Stand-in for the Honor analytics/config SDK (not served): AdCallback, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class AdCallback {
    public AdCallback() {
    }
    public void setSid(java.lang.String p0) {
    }
    public void setUserId(java.lang.String p0) {
    }
    public void setImei(java.lang.String p0) {
    }
    public void setUdid(java.lang.String p0) {
    }
    public void setAppVersion(java.lang.String p0) {
    }
    public void setBuildTag(java.lang.String p0) {
    }
    public void setSessionStamp(java.lang.String p0) {
    }
    public void setSn(java.lang.String p0) {
    }
    public void setDeviceTag(java.lang.String p0) {
    }
    public void setProcessName(java.lang.Object p0) {
    }
}
