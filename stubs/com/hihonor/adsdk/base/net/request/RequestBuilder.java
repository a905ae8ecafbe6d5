// Stand-in for the Honor ad SDK (not served): RequestBuilder, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net.request;

public class RequestBuilder {
    public RequestBuilder() {
    }
    public static java.lang.Object buildBody(java.lang.String p0) {
        return null;
    }
    public static com.hihonor.adsdk.base.net.NetRequest buildRequest(android.content.Context p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) {
        return null;
    }
    public static void fillRequest(com.hihonor.adsdk.base.net.request.BaseRequest p0, android.content.Context p1, java.lang.Object p2) {
    }
    public static java.lang.Object build(java.lang.Object p0) {
        return null;
    }
}
