/*
 * Loads one interstitial ad per load call for the stored ad unit id, with a default AdParam. It
 * attaches an InterstitialAdListener that holds this loader, the ad and the context. The handler
 * given to the constructor is stored on the base class's field; a null context returns without
 * loading anything.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

public final class InterstitialAdLoader extends PlatformAdLoader {
    public final String adUnitId;

    public InterstitialAdLoader(String adUnitID, Handler handler) {
        this.handler = handler;
        this.adUnitId = adUnitID;
    }

    @Override
    public final void load(Context context) {
        if (context == null) {
            return;
        }
        final InterstitialAd ad = new InterstitialAd(context);
        ad.setAdId(adUnitId);
        ad.loadAd(new AdParam.Builder().build());
        ad.setAdListener(new InterstitialAdListener(this,ad,context));
    }
}
