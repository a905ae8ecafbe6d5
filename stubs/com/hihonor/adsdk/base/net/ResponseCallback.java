// Stand-in for the Honor ad SDK (not served): ResponseCallback, only the members its callers use: the answer of an ApiCall.
package com.hihonor.adsdk.base.net;

public class ResponseCallback<T> {
    public ResponseCallback() {
    }
    public void onSuccess(com.hihonor.adsdk.base.net.ApiResult<T> p0) {
    }
    public void onFailure(java.lang.String p0, java.lang.Throwable p1) {
    }
}
