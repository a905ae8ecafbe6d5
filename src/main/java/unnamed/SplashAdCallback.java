/*
 * Forwards splash ad show and close events from the ad SDK to the host's fallbackAd listener when
 * one is set, logging each event. Clicks are only logged.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.briretra.audiorecord.utils.LogUtil;

/**
 * 开屏广告 - 穿山甲返回
 */
public final class SplashAdCallback implements CSJSplashAd.SplashAdListener {

    public final AppAdManager host;

    // ====== Constructor ======

    public SplashAdCallback(AppAdManager host) {

        this.host = host;
    }

    // ====== Execution ======
    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {

        LogUtil.e("csj.onSplashAdShow...");
        if (this.host.fallbackAd != null) {
            this.host.fallbackAd.onAdShown();
        }

    }



    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {

        LogUtil.e("csj.onSplashAdClick...");
    }



    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {

        // The close type code i is logged after the message text.
        MiscUtils3.logIntMessage("csj.onSplashAdClose...type=", i);
        if (this.host.fallbackAd != null) {
            this.host.fallbackAd.onADDismissed();
        }

    }



}
