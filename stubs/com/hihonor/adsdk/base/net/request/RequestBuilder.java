// Stand-in for the Honor ad SDK (not served): RequestBuilder, only the members its callers use; bodies are JSON request bodies, a request keeps its path as URL (there is no server).
package com.hihonor.adsdk.base.net.request;

public class RequestBuilder {
    public RequestBuilder() {
    }
    public static unnamed.RequestBody buildBody(java.lang.String p0) {
        return unnamed.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), p0 == null ? "" : p0);
    }
    public static com.hihonor.adsdk.base.net.NetRequest buildRequest(android.content.Context p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) {
        return new com.hihonor.adsdk.base.net.NetRequest(p1);
    }
    public static void fillRequest(com.hihonor.adsdk.base.net.request.BaseRequest p0, android.content.Context p1, java.lang.Object p2) {
    }
    public static unnamed.RequestBody build(java.lang.Object p0) {
        return buildBody(p0 == null ? null : java.lang.String.valueOf(p0));
    }
}
