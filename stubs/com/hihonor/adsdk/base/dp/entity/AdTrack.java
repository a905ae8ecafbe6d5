// Stand-in for the Honor ad SDK (not served): AdTrack, only the members its callers use: a stored track report (body, URL,
// times, state) as a plain bean.
package com.hihonor.adsdk.base.dp.entity;

public class AdTrack {
    private java.lang.Object id;
    private java.lang.Object recordId;
    private java.lang.String body;
    private java.lang.String trackUrl;
    private java.lang.String recordIds;
    private java.lang.String method;
    private long time;
    private long reportTime;
    private int reportState;
    private int reportCnt;
    private int urlType;

    public AdTrack() {
    }
    public java.lang.String getBody() {
        return body;
    }
    public void setBody(java.lang.String p0) {
        this.body = p0;
    }
    public java.lang.String getTrackUrl() {
        return trackUrl;
    }
    public void setTrackUrl(java.lang.String p0) {
        this.trackUrl = p0;
    }
    public void setTime(long p0) {
        this.time = p0;
    }
    public java.lang.String getRecordIds() {
        return recordIds;
    }
    public void setRecordIds(java.lang.String p0) {
        this.recordIds = p0;
    }
    public void setReportState(int p0) {
        this.reportState = p0;
    }
    public void setReportTime(long p0) {
        this.reportTime = p0;
    }
    public void setReportCnt(int p0) {
        this.reportCnt = p0;
    }
    public void setUrlType(int p0) {
        this.urlType = p0;
    }
    public java.lang.String getMethod() {
        return method;
    }
    public void setMethod(java.lang.String p0) {
        this.method = p0;
    }
    public java.lang.Object getRecordId() {
        return recordId;
    }
    public void setRecordId(java.lang.Object p0) {
        this.recordId = p0;
    }
    public void setId(java.lang.Object p0) {
        this.id = p0;
    }
}
