package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

/**
 * vivo interstitial of an interstitial sequence; it is shown as soon as it is ready (1001), a
 * failure moves on to the next platform (1002), closing reports 1004.
 */
public final class VivoInterstitialLoader extends PlatformAdLoader {
    public Activity activity;
    public UnifiedVivoInterstitialAd interstitialAd;

    public VivoInterstitialLoader(String posId, Handler handler) {
        this.handler = handler;
        this.adId = posId;
    }

    @Override
    public void load(Context context) {
        // The interstitial is built from an Activity; any other context has no ad.
        if (!(context instanceof Activity)) {
            notifyFailed();
            return;
        }
        activity = (Activity) context;
        interstitialAd = new UnifiedVivoInterstitialAd(activity, new AdParams.Builder(adId).build(), new VivoInterstitialListener(this));
        interstitialAd.loadVideoAd();
    }
}
