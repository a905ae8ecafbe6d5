// Stand-in for the QQ wallet pay SDK (not served): no QQ wallet here, so every pay result is
// "not paid" (cancelled).
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public interface IOpenApi {
    boolean isMobileQQInstalled();

    boolean isMobileQQSupportApi(String api);

    /** Sends a pay request to QQ; returns whether it was sent. */
    boolean execApi(PayApi api);

    /** Reads a pay result from QQ's callback intent and hands it to the listener. */
    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
