// Stand-in for the Honor analytics/config SDK (not served): currentMode, which device id a report carries and its value.
package com.hihonor.hianalytics.http;

public class currentMode {
    public enum Status { UDID, SN, IMEI, NONE }

    private final Status status;
    private final String value;

    public currentMode(Status status, String value) {
        this.status = status;
        this.value = value;
    }

    public Status getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }
}
