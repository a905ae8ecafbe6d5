// Stand-in for the Honor ad SDK (not served): BaseRepository, only the members its callers use: the base of the ad-request
// repositories (endpoint, timeout state, main-thread handler, the loader's result callback). Nothing here sends a request: the
// stand-in has no ad server.
package com.hihonor.adsdk.base.repository;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.net.ApiResult;
import com.hihonor.adsdk.base.net.NetRequest;
import com.hihonor.adsdk.base.net.ResponseCallback2;
import com.hihonor.adsdk.base.timer.TimeoutChecker;

import unnamed.RequestBody;

public class BaseRepository implements TimeoutChecker {
    /** Where the loader hears the answer, and whether it came after the timeout. */
    public interface Callback {
        void onSuccess(ApiResult<BaseAdInfoResp> result, boolean isTimeout);

        void onFailure(String errorMsg, Throwable throwable, boolean isTimeout);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public long startTime;
    public Callback callback;
    private volatile boolean timeout;

    public BaseRepository() {
    }
    public void requestAdInfo(NetRequest p0, RequestBody p1, ResponseCallback2<BaseAdInfoResp> p2) {
    }
    public ResponseCallback2<BaseAdInfoResp> createResponseCallback() {
        return new ResponseCallback2<>();
    }
    public boolean checkTimeout() {
        return timeout;
    }
    @Override
    public boolean isTimeout() {
        return timeout;
    }
    public java.lang.String getApiPath() {
        return null;
    }
    public boolean isV2Api() {
        return false;
    }
}
