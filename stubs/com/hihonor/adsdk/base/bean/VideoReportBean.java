// Stand-in for the Honor ad SDK (not served): VideoReportBean, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class VideoReportBean {
    public VideoReportBean() {
    }
    public java.lang.Object getPlayerType() {
        return null;
    }
    public java.lang.Object getPlayerSource() {
        return null;
    }
    public java.lang.Object getPlayAction() {
        return null;
    }
    public java.lang.Object getBufferTimes() {
        return null;
    }
    public java.lang.Object isBuildConnection() {
        return null;
    }
    public java.lang.Object getConnectTimeOut() {
        return null;
    }
    public java.lang.Object getHeadFirstTs() {
        return null;
    }
    public java.lang.Object getBodyFirstTs() {
        return null;
    }
    public java.lang.String getTrace() {
        return null;
    }
    public java.lang.Object getVideoStarDuration() {
        return null;
    }
    public void setScene(java.lang.String p0) {
    }
    public void setVideoType(java.lang.String p0) {
    }
    public void setAuStart(java.lang.String p0) {
    }
    public void setHasVoice(java.lang.String p0) {
    }
}
