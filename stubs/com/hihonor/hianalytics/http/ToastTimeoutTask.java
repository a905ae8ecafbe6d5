// Stand-in for the Honor analytics/config SDK (not served): ToastTimeoutTask, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class ToastTimeoutTask {
    public ToastTimeoutTask() {
    }
    public void setAppId(java.lang.Object p0) {
    }
    public void setFirstName(java.lang.String p0) {
    }
    public void setSecondName(java.lang.String p0) {
    }
    public void setTag(java.lang.String p0) {
    }
    public void setSdkVersion(java.lang.String p0) {
    }
    public void setRegion(java.lang.String p0) {
    }
    public void setBatchCount(java.lang.String p0) {
    }
    public void setSessionTag(java.lang.String p0) {
    }
    public void setTagForApp(java.lang.String p0) {
    }
    public void setAppTag(java.lang.String p0) {
    }
    public void setUdidTag(java.lang.String p0) {
    }
}
