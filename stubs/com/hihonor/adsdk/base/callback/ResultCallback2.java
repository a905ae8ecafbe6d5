// Stand-in for the Honor ad SDK (not served): ResultCallback2, only the members its callers use: a request's success or failure.
package com.hihonor.adsdk.base.callback;

public class ResultCallback2<T> {
    public ResultCallback2() {
    }
    public void onSuccess(T p0) {
    }
    public void onFailure(java.lang.String p0, java.lang.Throwable p1) {
    }
}
