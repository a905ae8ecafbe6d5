/*
 * Forwards interstitial-ad SDK events to the loader and logs each one under the tag "libs_ad".
 * When the ad is ready it is shown on the loader's activity and the loader is told it loaded. A
 * failure or a close is reported to the loader, while show and click events are only logged.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public final class VivoInterstitialListener implements UnifiedVivoInterstitialAdListener {
    public final VivoInterstitialLoader adHost;

    public VivoInterstitialListener(VivoInterstitialLoader vivoInterstitialLoader) {
        this.adHost = vivoInterstitialLoader;
    }

    @Override
    public final void onAdReady() {
        Log.e("libs_ad", "lzr-vivo.onAdReady");
        VivoInterstitialLoader vivoInterstitialLoader = this.adHost;
        Activity activity = vivoInterstitialLoader.activity;
        UnifiedVivoInterstitialAd unifiedVivoInterstitialAd = vivoInterstitialLoader.interstitialAd;
        if (unifiedVivoInterstitialAd != null) {
            // The ad is shown only when the loader holds one, but notifyLoaded below runs either
            // way and may receive null.
            unifiedVivoInterstitialAd.showVideoAd(activity);
        }
        vivoInterstitialLoader.notifyLoaded(vivoInterstitialLoader.interstitialAd);
    }

    @Override
    public final void onAdFailed(VivoAdError galbeTecError) {
        Log.e("libs_ad", "lzr-vivo.onAdFailed:" + galbeTecError);
        // The error object is only logged, and the loader is told of the failure without it.
        this.adHost.notifyFailed();
    }

    @Override
    public final void onAdClose() {
        Log.e("libs_ad", "lzr-vivo.onAdClose");
        this.adHost.notifyClosed();
    }

    @Override
    public final void onAdShow() {
        Log.e("libs_ad", "lzr-vivo.onAdShow");
    }

    @Override
    public final void onAdClick() {
        Log.e("libs_ad", "lzr-vivo.onAdClick");
    }
}
