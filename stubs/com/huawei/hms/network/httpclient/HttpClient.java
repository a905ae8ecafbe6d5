// Stand-in for the HMS network kit's HTTP client (not served): the dubbing engine keeps one per
// task as the handle that HttpClientManager posts through and releases.
package com.huawei.hms.network.httpclient;

public class HttpClient {
    private volatile boolean released;

    public void release() {
        released = true;
    }
}
