/*
 * Handles the outcome of a splash ad load. On failure it logs the code and message, then reports
 * the splash as skipped to the fallback listener held by AppAdManagerHolder.instance, if one is
 * set. On success it attaches a HonorSplashAdListener and shows the ad view in the container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.briretra.audiorecord.utils.LogUtil;

public final class SplashAdContainerListener implements SplashAdLoadListener {
    public final ViewGroup container;

    public SplashAdContainerListener(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public final void onFailed(String code, String errorMsg) {
        LogUtil.e("\u5e7f\u544a\u8bf7\u6c42\u5931\u8d25\uff1a" + "code=" + code + ",errorMsg=" + errorMsg);
        SplashScreenListener splashListener = AppAdManagerHolder.instance.fallbackAd;
        if (splashListener != null) {
            splashListener.onSplashSkipped();
        }
    }

    @Override
    public final void onLoadSuccess(SplashExpressAd splashExpressAd) {
        LogUtil.e("lzr-honor.onLoadSuccess...");
        if (splashExpressAd == null) {
            return;
        }
        splashExpressAd.setAdListener(new HonorSplashAdListener());
        View expressAdView = splashExpressAd.getExpressAdView();
        ViewGroup viewGroup = this.container;
        // Clearing first leaves the ad view as the container's only child, even if an earlier view
        // was added.
        viewGroup.removeAllViews();
        viewGroup.addView(expressAdView);
    }
}
