// Stand-in for the Honor ad SDK (not served): the events of a shown ad; the media overrides those it needs.
package com.hihonor.adsdk.base.callback;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdImpressionFailed(int code, String message) {
    }

    public void onAdSkip(int type) {
    }

    public void onMiniAppStarted() {
    }
}
