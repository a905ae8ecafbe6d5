// Stand-in for the Honor ad SDK (not served): ResponseCallback2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net;

public class ResponseCallback2<T> {
    public ResponseCallback2() {
    }
    public void onSuccess(com.hihonor.adsdk.base.net.ApiResult p0) {
    }
    public void onFailure(java.lang.String p0, java.lang.Throwable p1) {
    }
    public void onResult(com.hihonor.adsdk.base.net.ApiResult p0) {
    }
    public void onError(java.lang.String p0, java.lang.Throwable p1) {
    }
}
