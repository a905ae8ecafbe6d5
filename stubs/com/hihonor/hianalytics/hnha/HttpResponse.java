// Stand-in for the Honor analytics/config SDK (not served): HttpResponse, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class HttpResponse {
    public HttpResponse() {
    }
    public HttpResponse(int p0, java.lang.String p1) {
    }
    public HttpResponse(int p0, java.lang.String p1, java.util.Map p2) {
    }
}
