// Stand-in for the Honor ad SDK (not served): AdTrack, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.dp.entity;

public class AdTrack {
    public AdTrack() {
    }
    public java.lang.String getBody() {
        return null;
    }
    public void setBody(java.lang.String p0) {
    }
    public void setTrackUrl(java.lang.String p0) {
    }
    public void setTime(long p0) {
    }
    public void setRecordIds(java.lang.String p0) {
    }
    public void setReportState(int p0) {
    }
    public void setReportTime(long p0) {
    }
    public void setReportCnt(int p0) {
    }
    public void setUrlType(int p0) {
    }
    public void setMethod(java.lang.String p0) {
    }
    public java.lang.Object getRecordId() {
        return null;
    }
    public void setId(java.lang.Object p0) {
    }
}
