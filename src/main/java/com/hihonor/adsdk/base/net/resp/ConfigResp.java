/*
 * Data holder for the server's config reply, turned to and from JSON by ConfigFormatter in
 * ConfigManager, which also keeps that JSON in storage. ReqCtrlStrategy carries the throttle
 * settings read by InterceptStrategyImpl and checks them itself. @Keep stops code shrinking from
 * removing or renaming these classes and their members.
 */
package com.hihonor.adsdk.base.net.resp;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class ConfigResp {
    private Media mediaInfo;
    private ReqCtrlStrategy reqCtrl;
    private String requestId;
    /**
     * Lifetime in minutes, as ConfigManager converts it; zero or negative makes ConfigManager
     * treat the config as expired.
     */
    private int expire;

    public int getExpire() {
        return expire;
    }

    public Media getMediaInfo() {
        return mediaInfo;
    }

    public ReqCtrlStrategy getReqCtrl() {
        return reqCtrl;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setMediaInfo(Media mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setReqCtrl(ReqCtrlStrategy reqCtrlStrategy) {
        this.reqCtrl = reqCtrlStrategy;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "ConfigResp{"
                + "mediaInfo="
                + mediaInfo
                + ", reqCtrl="
                + reqCtrl
                + ", requestId='"
                + requestId
                + '\''
                + ", expire="
                + expire
                + '}';
    }

    @Keep
    public static class Media {
        private String mediaId;
        private String mediaPackage;

        @NonNull
        @Override
        public String toString() {
            return "Media{"
                    + "mediaId="
                    + mediaId
                    + ", mediaPackage="
                    + mediaPackage
                    + '}';
        }
    }

    @Keep
    public static class ReqCtrlStrategy {
        private int effectiveOrder;
        private float intervalTime;
        private float effectiveDuration;

        public float getEffectiveDuration() {
            return effectiveDuration;
        }

        public int getEffectiveOrder() {
            return effectiveOrder;
        }

        public float getIntervalTime() {
            return intervalTime;
        }

        public boolean isInvalid() {
            // Example: intervalTime 2, effectiveOrder 3, effectiveDuration 10 is valid;
            // effectiveDuration 2 is rejected because it is not longer than the interval, and any
            // zero or negative value is rejected too.
            if (intervalTime <= 0 || effectiveOrder <= 0) {
                return true;
            }
            if (effectiveDuration <= 0 || effectiveDuration <= intervalTime) {
                return true;
            }
            return false;
        }

        public void setEffectiveDuration(float effectiveDuration) {
            this.effectiveDuration = effectiveDuration;
        }

        public void setEffectiveOrder(int effectiveOrder) {
            this.effectiveOrder = effectiveOrder;
        }

        public void setIntervalTime(float intervalTime) {
            this.intervalTime = intervalTime;
        }

        @NonNull
        @Override
        public String toString() {
            return "ReqInterceptStrategy{"
                    + "effectiveOrder="
                    + effectiveOrder
                    + ", intervalTime="
                    + intervalTime
                    + ", effectiveDuration="
                    + effectiveDuration
                    + '}';
        }
    }
}
