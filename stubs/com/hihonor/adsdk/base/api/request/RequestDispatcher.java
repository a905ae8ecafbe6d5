// Stand-in for the Honor ad SDK (not served): RequestDispatcher, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.api.request;

public class RequestDispatcher {
    public RequestDispatcher() {
    }
    public void dispatch(com.hihonor.adsdk.base.net.request.BaseRequest p0) {
    }
}
