// Stand-in for the QQ wallet pay SDK (not served): no QQ wallet here, so every pay result is
// "not paid" (cancelled).
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public int payChanneltype;

    /** Whether QQ wallet paid through WeChat: never, since nothing is paid. */
    public boolean isPayByWeChat() {
        return false;
    }
}
