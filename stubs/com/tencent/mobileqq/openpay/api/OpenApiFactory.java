// Stand-in for the QQ wallet pay SDK (not served): no QQ wallet here, so every pay result is
// "not paid" (cancelled).
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public final class OpenApiFactory {
    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return (intent, listener) -> {
            PayResponse response = new PayResponse();
            response.retCode = PayResponse.RET_CANCEL;
            response.retMsg = "QQ wallet is not available";
            listener.onOpenResponse(response);
            return true;
        };
    }
}
