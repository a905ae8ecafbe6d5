// Stand-in for the QQ wallet pay SDK (not served): no QQ wallet here, so every pay result is
// "not paid" (cancelled).
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public static final int RET_OK = 0;
    public static final int RET_CANCEL = -1;
    public int retCode = RET_CANCEL;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == RET_OK;
    }
}
