/*
 * Receives load and render results for one splash ad from the ad SDK. A load or render failure is
 * logged and reported to the manager's fallbackAd as a skip, if one is set. After a successful
 * render, the ad is reported to fallbackAd, drawn into the container and wired to the given splash
 * callback. A successful load only logs; nothing is shown until render succeeds.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.briretra.audiorecord.utils.LogUtil;

public final class CsjSplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final ViewGroup container;
    public final SplashAdCallback listener;
    public final AppAdManager loader;

    public CsjSplashLoadListener(AppAdManager adManager, ViewGroup viewGroup, SplashAdCallback splashAdCallback) {
        this.loader = adManager;
        this.container = viewGroup;
        this.listener = splashAdCallback;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashLoadFail(CSJAdError cSJAdError) {
        LogUtil.e("csj.onSplashLoadFail...msg=" + cSJAdError.getMsg() + ",code=" + cSJAdError.getCode());
        // fallbackAd is read when the callback fires, not at construction, so the manager's
        // current value applies.
        SplashScreenListener splashScreenListener = this.loader.fallbackAd;
        if (splashScreenListener != null) {
            cSJAdError.getCode();
            splashScreenListener.onSplashSkipped();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashLoadSuccess(CSJSplashAd cSJSplashAd) {
        LogUtil.e("csj.onSplashLoadSuccess...");
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashRenderFail(CSJSplashAd cSJSplashAd, CSJAdError cSJAdError) {
        LogUtil.e("csj.onSplashRenderFail...msg=" + cSJAdError.getMsg() + ",code=" + cSJAdError.getCode());
        SplashScreenListener splashScreenListener = this.loader.fallbackAd;
        if (splashScreenListener != null) {
            cSJAdError.getCode();
            splashScreenListener.onSplashSkipped();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashRenderSuccess(CSJSplashAd cSJSplashAd) {
        LogUtil.e("csj.onSplashRenderSuccess...");
        ViewGroup viewGroup;
        // Without an ad or a container there is nothing to draw into, so neither fallbackAd nor
        // the splash callback is told.
        if (cSJSplashAd == null || (viewGroup = this.container) == null) {
            return;
        }
        AppAdManager adManager = this.loader;
        SplashScreenListener splashScreenListener = adManager.fallbackAd;
        // A null fallbackAd is allowed here; the ad is still shown and wired below.
        if (splashScreenListener != null) {
            splashScreenListener.onSplashAdLoaded(cSJSplashAd);
        }
        cSJSplashAd.showSplashView(viewGroup);
        SplashAdCallback splashAdCallback = this.listener;
        cSJSplashAd.setSplashAdListener(splashAdCallback);
        // Only ads with interaction type 4 get a download listener, with a new SplashDownloadListener for
        // each ad.
        if (cSJSplashAd.getInteractionType() == 4) {
            SplashDownloadListener downloadListener = new SplashDownloadListener();
            downloadListener.cancelled = false;
            cSJSplashAd.setDownloadListener(downloadListener);
        }
    }
}
