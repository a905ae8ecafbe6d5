// Stand-in for the Honor ad SDK (not served): ResultCallback, only the members its callers use: told when a report task is done.
package com.hihonor.adsdk.base.bean;

public class ResultCallback<T> {
    public ResultCallback() {
    }
    public void onResult(T p0) {
    }
}
