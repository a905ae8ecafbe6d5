/*
 * Loads an interstitial ad for one position id. The constructor rejects null arguments through
 * getClass, which throws NullPointerException, and stores the handler in the inherited field; load
 * casts the context to Activity, attaches an ActionDispatcher5 listener and starts loading, and
 * does nothing for a null context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.heytap.msp.mobad.api.ad.InterstitialAd;

public final class OppoInterstitialLoader extends PlatformAdLoader {
    public InterstitialAd interstitialAd;
    public final String posId;

    public OppoInterstitialLoader(String adPosId, Handler mainHandler) {
        mainHandler.getClass();
        adPosId.getClass();
        handler = mainHandler;
        posId = adPosId;
    }

    @Override
    public final void load(Context context) {
        if (context != null) {
            Activity activity = (Activity) context;
            InterstitialAd interstitialAd = new InterstitialAd(activity, posId);
            this.interstitialAd = interstitialAd;
            interstitialAd.setAdListener(new ActionDispatcher5(this, 25));
            InterstitialAd currentAd = this.interstitialAd;
            if (currentAd != null) {
                currentAd.loadAd();
            }
        }
    }
}
