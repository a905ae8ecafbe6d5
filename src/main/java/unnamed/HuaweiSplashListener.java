/*
 * Forwards splash ad load events to the owner's fallback ad listener, logging each event. Nothing
 * is forwarded while that listener is null.
 */
package unnamed;

import com.huawei.hms.ads.splash.SplashView;
import com.briretra.audiorecord.utils.LogUtil;

public final class HuaweiSplashListener extends SplashView.SplashAdLoadListener {

    public final AppAdManager owner;

    public HuaweiSplashListener(AppAdManager mAdLoader) {
        this.owner = mAdLoader;
    }

    @Override
    public void onAdLoaded() {
        LogUtil.e("jd-hw.onAdLoaded...");
        if (null != owner.fallbackAd) owner.fallbackAd.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        MiscUtils3.logIntMessage("jd-hw.onAdFailedToLoad...", i);
        // A failed load is passed on as onSplashSkipped, and the error code goes only to the log.
        if (null != owner.fallbackAd) owner.fallbackAd.onSplashSkipped();
    }

    @Override
    public void onAdDismissed() {
        LogUtil.e("jd-hw.onAdDismissed...");
        // Dismissal maps straight to the fallback listener's onADDismissed.
        if (null != owner.fallbackAd) owner.fallbackAd.onADDismissed();
    }
}
