// Stand-in for the Honor analytics/config SDK (not served): FailureInfo, only the members its callers use; it does no work of its own.
package com.hihonor.hm.remoteconfigcore.net;

public class FailureInfo {
    public FailureInfo() {
    }
    public FailureInfo(int p0, int p1, java.lang.String p2, java.io.IOException p3) {
    }
    public FailureInfo(int p0, int p1, java.lang.String p2, java.lang.Object p3) {
    }
    public void setHttpCode(int p0) {
    }
}
