// Stand-in for the GDT (Tencent) ad SDK (not served): no network; every load reports "no ad".
package com.qq.e.ads.cfg;

public final class VideoOption {
    private int autoPlayPolicy;
    private boolean autoPlayMuted = true;

    public static final class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
