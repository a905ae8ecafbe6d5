// Stand-in for the Honor ad SDK (not served): ResponseCallback2, only the members its callers use: the answer of an ApiCall; onResult/onError hand on to onSuccess/onFailure unless overridden.
package com.hihonor.adsdk.base.net;

public class ResponseCallback2<T> extends ResponseCallback<T> {
    public ResponseCallback2() {
    }
    public void onResult(com.hihonor.adsdk.base.net.ApiResult<T> p0) {
        onSuccess(p0);
    }
    public void onError(java.lang.String p0, java.lang.Throwable p1) {
        onFailure(p0, p1);
    }
}
