// Stand-in for the Honor analytics/config SDK (not served): HttpSender, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public interface HttpSender {
    default com.hihonor.hianalytics.hnha.HttpResponse post(java.lang.String p0, byte[] p1, java.util.Map p2) {
        return null;
    }
}
