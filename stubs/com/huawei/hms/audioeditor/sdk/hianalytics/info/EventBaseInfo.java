// Replacement for the audio-editor SDK's analytics info base (not served): when a job ran, its result
// detail and which interface started it.
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

public class EventBaseInfo {
    public String resultDetail;
    public String interfaceType;
    private long startTime;
    private long endTime;
    private long timeStamp;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public String getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    @Override
    public String toString() {
        return "EventBaseInfo{resultDetail='" + resultDetail + "', interfaceType='" + interfaceType + "'}";
    }
}
