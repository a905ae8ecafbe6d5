// Stand-in for the Honor ad SDK (not served): BaseRequest, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net.request;

public class BaseRequest {
    public BaseRequest() {
    }
    public java.lang.Object getMediaData() {
        return null;
    }
    public java.lang.String getJsonCache() {
        return null;
    }
}
