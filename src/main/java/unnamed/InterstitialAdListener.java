/*
 * Listens to an interstitial ad's lifecycle, logging each event under the "libs_ad" tag and
 * reporting outcomes to the loader. Failure and close are passed on, and a load is turned into an
 * immediate show. Each override calls the base listener first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.InterstitialAd;

public final class InterstitialAdListener extends AdListener {
    public final InterstitialAdLoader loader;
    public final InterstitialAd interstitialAd;
    public final Context context;

    public InterstitialAdListener(InterstitialAdLoader loader, InterstitialAd interstitialAd, Context context) {
        this.loader = loader;
        this.interstitialAd = interstitialAd;
        this.context = context;
    }

    @Override
    public void onAdFailed(int errorCode) {
        super.onAdFailed(errorCode);
        // Every failure code reaches the loader the same way; the code itself is only logged.
        Log.e("libs_ad", "csj.onAdFailed,code=" + errorCode);
        loader.notifyFailed();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Log.e("libs_ad", "csj.onAdImpression");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.e("libs_ad", "csj.onAdClicked");
    }

    @Override
    public void onAdLeave() {
        super.onAdLeave();
        Log.e("libs_ad", "csj.onAdLeave");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.e("libs_ad", "csj.onAdOpened");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("libs_ad", "csj.onAdClosed");
        loader.notifyClosed();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("libs_ad", "csj.onAdLoaded");
        // 如果广告加载成功，无其他操作，则进行广告展示
        InterstitialAd interstitialAd = this.interstitialAd;
        // Showing needs both a loaded ad and an Activity context; any other context falls through
        // to the failure call.
        if (interstitialAd.isLoaded()) {
            Context context = this.context;
            if (context instanceof Activity) {
                interstitialAd.show((Activity) context);
                // The loader learns of the load only after show has been called.
                loader.notifyLoaded(interstitialAd);
                return;
            }
        }
        // Reached when the ad is not ready or the context is not an Activity, so a load callback
        // can still end as a reported failure.
        loader.notifyFailed();
    }
}
