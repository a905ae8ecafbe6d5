// Stand-in for the Honor ad SDK (not served): NetRequest, only the members its callers use: a request's URL.
package com.hihonor.adsdk.base.net;

public class NetRequest {
    private java.lang.String url;
    public NetRequest() {
    }
    public NetRequest(java.lang.String url) {
        this.url = url;
    }
    public java.lang.String getUrl() {
        return url;
    }
}
