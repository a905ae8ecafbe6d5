// Stand-in for the Honor ad SDK (not served): ApiService, the ad server's endpoints the bundled repositories call; with no
// network every call fails (ApiCall, FailedCall).
package com.hihonor.adsdk.base.net;

import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.net.resp.ConfigResp;
import com.hihonor.adsdk.base.net.resp.GameReserveResult;

import unnamed.RequestBody;

public class ApiService {
    public ApiCall<BaseAdInfoResp> postAds(java.lang.String url, RequestBody body) {
        return new ApiCall<>();
    }
    public ApiCall<ConfigResp> postConfig(java.lang.String url, RequestBody body) {
        return new ApiCall<>();
    }
    public retrofit2.Call<GameReserveResult> reserve(java.lang.String appId) {
        return new FailedCall<>();
    }

    /** A retrofit call that fails at once: there is no network. */
    static final class FailedCall<T> implements retrofit2.Call<T> {
        private boolean executed;
        private boolean canceled;

        @Override
        public retrofit2.Response<T> execute() throws java.io.IOException {
            executed = true;
            throw new java.io.IOException("network not available");
        }

        @Override
        public void enqueue(retrofit2.Callback<T> callback) {
            executed = true;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(
                    () -> callback.onFailure(this, new java.io.IOException("network not available")));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public retrofit2.Call<T> clone() {
            return new FailedCall<>();
        }

        @Override
        public okhttp3.Request request() {
            return new okhttp3.Request.Builder().url("http://localhost/").build();
        }

        @Override
        public okio.Timeout timeout() {
            return okio.Timeout.NONE;
        }
    }
}
