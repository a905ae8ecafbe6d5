// Stand-in for the Honor ad SDK (not served): ResultCallback2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.callback;

public class ResultCallback2 {
    public ResultCallback2() {
    }
}
