// Stand-in for the QQ wallet pay SDK (not served): no QQ wallet here, so every pay result is
// "not paid" (cancelled).
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
