/*
 * Replaces a placeholder OAID header on an outgoing OkHttp request with the real OAID held by the
 * init manager, then passes the request down the chain. Requests without the placeholder go
 * through unchanged. If the rewrite fails, the error is logged and the original request is sent
 * instead. Failures from the downstream chain itself still reach the caller.
 */
package com.hihonor.adsdk.base.net.header;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.init.AdsInitManager;
import com.hihonor.adsdk.common.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor.Chain;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Interceptor;
import unnamed.MiscUtils;
import okhttp3.Request.Builder;
import okhttp3.Response;

/**
 * 广告请求拦截器
 *
 */
public class AdsHeaderInterceptor implements Interceptor {

    private static final String TAG = "AdsHeaderInterceptor";

    private static final String OAID_NAME = "x-oaid-honor";

    @Override
    public @NonNull
    Response intercept(@NonNull Chain chain) throws IOException {
        // Set just before each chain.proceed call, so the catch block can tell a downstream
        // failure, which is rethrown, from a failure during header rewriting.
        boolean proceeding = false;
        try {
            Request request = chain.request();
            Headers headers = request.headers();
            // A header whose value equals its own name is a placeholder, replaced by the value from IdInfo
            if (TextUtils.equals(headers.get(OAID_NAME), OAID_NAME)) {
                AdsInitManager.IdInfo idInfo = AdsInitManager.getInstance().getIdInfo();
                Logger.info(TAG, "Oaid error, IdInfo is empty:" + (idInfo == null));
                if (idInfo == null) {
                    proceeding = true;
                    return chain.proceed(request);
                }
                Headers.Builder headersBuilder = headers.newBuilder();
                // Removes every existing value first, because add alone appends and would leave
                // the placeholder next to the real OAID.
                headersBuilder.removeAll(OAID_NAME);
                headersBuilder.add(OAID_NAME, idInfo.getOaid());
                Headers requestHandledHeaders = headersBuilder.build();
                Builder requestBuilder = request.newBuilder();
                requestBuilder.headers(requestHandledHeaders);
                request = requestBuilder.build();
            }
            proceeding = true;
            return chain.proceed(request);
        } catch (Exception e) {
            if (proceeding) {
                throw e;
            }
            Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder("AdsHeaderInterceptor error: ")));
            // Sends the request as it entered this interceptor, placeholder header included, so a
            // rewriting error never stops the call.
            return chain.proceed(chain.request());
        }
    }
}
