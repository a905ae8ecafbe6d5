// Stand-in for the Honor ad SDK (not served): ApiResult, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net;

public class ApiResult {
    public ApiResult() {
    }
}
