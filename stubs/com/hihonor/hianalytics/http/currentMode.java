// Stand-in for the Honor analytics/config SDK (not served): currentMode, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class currentMode {
    public currentMode() {
    }
    public java.lang.Object getStatus() {
        return null;
    }
    public java.lang.Object getValue() {
        return null;
    }
}
