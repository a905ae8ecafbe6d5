// Stand-in for the Honor ad SDK (not served): an ad listener that hands every event on to the listener it wraps
// (none when built with null).
package com.hihonor.adsdk.base.callback;

public class AdListenerProxy extends AdListener {
    private final AdListener delegate;

    public AdListenerProxy(AdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked() {
        if (delegate != null) delegate.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        if (delegate != null) delegate.onAdClosed();
    }

    @Override
    public void onAdImpression() {
        if (delegate != null) delegate.onAdImpression();
    }

    @Override
    public void onAdImpressionFailed(int code, String message) {
        if (delegate != null) delegate.onAdImpressionFailed(code, message);
    }

    @Override
    public void onAdSkip(int type) {
        if (delegate != null) delegate.onAdSkip(type);
    }

    @Override
    public void onMiniAppStarted() {
        if (delegate != null) delegate.onMiniAppStarted();
    }
}
