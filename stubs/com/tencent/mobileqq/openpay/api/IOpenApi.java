// Stand-in for the QQ wallet pay SDK (not served): no QQ wallet here, so every pay result is
// "not paid" (cancelled).
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

public interface IOpenApi {
    /** Reads a pay result from QQ's callback intent and hands it to the listener. */
    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
