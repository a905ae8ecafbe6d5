/*
 * Logs each Honor splash ad event and forwards it to the fallback splash listener in
 * AppAdManagerHolder. Close and skip both map to onADDismissed, impression to onAdLoaded, and a
 * failed impression to onSplashSkipped. The mini-app event is only logged. The listener is read at
 * each event, so events are dropped while it is null, and a replacement receives later events.
 */
package unnamed;

import com.hihonor.adsdk.base.callback.AdListener;
import com.briretra.audiorecord.utils.LogUtil;

public final class HonorSplashAdListener extends AdListener {
    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        LogUtil.e("lzr-honor.onAdClicked...");
        SplashScreenListener splashAdListener = AppAdManagerHolder.instance.fallbackAd;
        if (splashAdListener != null) {
            splashAdListener.onADClicked();
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        LogUtil.e("lzr-honor.onAdClosed...");
        SplashScreenListener splashAdListener = AppAdManagerHolder.instance.fallbackAd;
        if (splashAdListener != null) {
            splashAdListener.onADDismissed();
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        LogUtil.e("lzr-honor.onAdImpression...");
        SplashScreenListener splashAdListener = AppAdManagerHolder.instance.fallbackAd;
        if (splashAdListener != null) {
            splashAdListener.onAdLoaded();
        }
    }

    @Override
    public final void onAdImpressionFailed(int errorCode, String errorMessage) {
        super.onAdImpressionFailed(errorCode, errorMessage);
        // The code and message reach only the log; the forwarded call carries no error detail.
        LogUtil.e("lzr-honor.onAdImpressionFailed...code=" + errorCode + ",msg=" + errorMessage);
        SplashScreenListener splashAdListener = AppAdManagerHolder.instance.fallbackAd;
        if (splashAdListener != null) {
            splashAdListener.onSplashSkipped();
        }
    }

    @Override
    public final void onAdSkip(int i) {
        super.onAdSkip(i);
        LogUtil.e("lzr-honor.onAdSkip...");
        SplashScreenListener splashAdListener = AppAdManagerHolder.instance.fallbackAd;
        if (splashAdListener != null) {
            splashAdListener.onADDismissed();
        }
    }

    @Override
    public final void onMiniAppStarted() {
        super.onMiniAppStarted();
        LogUtil.e("lzr-honor.onMiniAppStarted...");
    }
}
