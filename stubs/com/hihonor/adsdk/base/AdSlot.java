// Stand-in for the Honor ad SDK (not served): an ad request's slot (slot id and the display wishes of the media).
package com.hihonor.adsdk.base;

public class AdSlot {
    private final Builder builder;

    private AdSlot(Builder builder) {
        this.builder = builder;
    }

    public String getSlotId() {
        return builder.slotId;
    }

    public int getWidth() {
        return builder.width;
    }

    public int getHeight() {
        return builder.height;
    }

    public int getLoadType() {
        return builder.loadType;
    }

    public int getOrientation() {
        return builder.orientation;
    }

    public int getBackgroundColor() {
        return builder.backgroundColor;
    }

    public boolean isPreCacheVideo() {
        return builder.preCacheVideo;
    }

    public int getRewardAmount() {
        return builder.rewardAmount;
    }

    public String getRewardName() {
        return builder.rewardName;
    }

    public long getTimeOutMillis() {
        return builder.timeOutMillis;
    }

    public int getRenderType() {
        return builder.renderType;
    }

    public String getAdContext() {
        return builder.adContext;
    }

    public static class Builder {
        private String slotId;
        private int width;
        private int height;
        private int loadType;
        private int orientation;
        private int backgroundColor;
        private boolean preCacheVideo;
        private int rewardAmount;
        private String rewardName = "";
        private long timeOutMillis;
        private int renderType;
        private String adContext;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
