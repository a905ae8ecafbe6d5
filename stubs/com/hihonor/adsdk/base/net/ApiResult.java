// Stand-in for the Honor ad SDK (not served): ApiResult, only the members its callers use: the server's answer envelope (data, request id, error code and message).
package com.hihonor.adsdk.base.net;

public class ApiResult<T> {
    public T data;
    public java.lang.String requestId;
    public java.lang.String errorCode;
    public java.lang.String errorMessage;
    public ApiResult() {
    }
    public boolean isSuccess() {
        return errorCode == null || "0".equals(errorCode);
    }
}
