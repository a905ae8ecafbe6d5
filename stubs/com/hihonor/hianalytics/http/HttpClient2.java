// Stand-in for the Honor analytics/config SDK (not served): HttpClient2, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class HttpClient2 {
    public HttpClient2() {
    }
}
