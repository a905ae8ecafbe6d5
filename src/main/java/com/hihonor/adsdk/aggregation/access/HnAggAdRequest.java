/*
 * Supplies a response callback for ad requests. On failure, and on success without aggregated ads,
 * it clears all queued handler messages; on success with an aggregated ad it leaves them in place.
 * Both paths log the elapsed time and pass the result and a timeout flag to the callback.
 * isTimedOut and cancelTimeout expose the same timeout state and handler clearing to other code.
 */
package com.hihonor.adsdk.aggregation.access;

import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.net.ApiResult;
import com.hihonor.adsdk.base.net.ResponseCallback2;
import com.hihonor.adsdk.base.repository.AdInfoRepository;
import com.hihonor.adsdk.common.log.Logger;

/**
 * HnAggAdRequest
 */
public class HnAggAdRequest extends AdInfoRepository {
    private static final String TAG = "HnAggAdRequest";

    @Override
    public ResponseCallback2<BaseAdInfoResp> createResponseCallback() {
        return new ResponseCallback2<BaseAdInfoResp>() {
            /**
             * Ads response success.
             *
             * @param apiResult Returns the return data
             */
            @Override
            public void onSuccess(ApiResult<BaseAdInfoResp> apiResult) {
                BaseAdInfoResp baseAdInfoResp = apiResult.data;
                // A null response body takes the clearing branch, just like a response with no
                // aggregated ad.
                if (baseAdInfoResp != null && AggAdUtils.hasAggAd(baseAdInfoResp)) {
                    Logger.info(TAG, "onResult aggAd is First");
                } else {
                    handler.removeCallbacksAndMessages(null);
                }
                // Elapsed time uses the wall clock, measured from the startTime held by the
                // repository.
                long timeConsuming = (System.currentTimeMillis() - startTime);
                // Success takes its flag from checkTimeout(), while failure reads isTimeout().
                boolean isTimeout = checkTimeout();
                Logger.info(TAG, "Ads response success time consuming is %s. isTimeout= %s",
                        timeConsuming, isTimeout);
                callback.onSuccess(apiResult, isTimeout);
            }

            /**
             * Ads response failed.
             *
             * @param errorMsg  Error message
             * @param throwable Error message
             */
            @Override
            public void onFailure(String errorMsg, Throwable throwable) {
                handler.removeCallbacksAndMessages(null);
                long timeConsuming = (System.currentTimeMillis() - startTime);
                boolean isTimeout = isTimeout();
                Logger.info(TAG, "Ads response fail time consuming is %s. isTimeout= %s",
                        timeConsuming, isTimeout);
                callback.onFailure(errorMsg, throwable, isTimeout);
            }
        };
    }

    /**
     * Public access to the repository's timeout state.
     */
    public boolean isTimedOut() {
        return isTimeout();
    }

    /**
     * Clears every queued handler message, the same step the callbacks take on failure.
     */
    public void cancelTimeout() {
        handler.removeCallbacksAndMessages(null);
    }
}
