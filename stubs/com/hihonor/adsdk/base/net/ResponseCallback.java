// Stand-in for the Honor ad SDK (not served): ResponseCallback, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net;

public class ResponseCallback {
    public ResponseCallback() {
    }
    public void onSuccess(com.hihonor.adsdk.base.net.ApiResult p0) {
    }
    public void onFailure(java.lang.String p0, java.lang.Throwable p1) {
    }
}
