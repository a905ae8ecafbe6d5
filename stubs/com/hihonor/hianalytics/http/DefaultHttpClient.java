// Stand-in for the Honor analytics/config SDK (not served): DefaultHttpClient, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class DefaultHttpClient {
    public DefaultHttpClient() {
    }
}
