/*
 * Load callback for an interstitial ad that shows the ad as soon as it arrives. For a non-null ad
 * it attaches a HonorAdListener with code 1, shows the ad on the stored context and then reports
 * success to the owning HonorInterstitialLoader. A null ad and a load failure both end in
 * notifyFailed, and a failure logs its code and message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;

public final class InterstitialLoadListener implements InterstitialAdLoadListener {

    public final HonorInterstitialLoader owner;

    public final Context context;

    public InterstitialLoadListener(HonorInterstitialLoader host, Context mContext) {
        owner = host;
        context = mContext;
    }

    @Override
    public final void onAdLoaded(InterstitialExpressAd expressAd) {
        Log.e("libs_ad", "dev-honor.onAdLoaded");
        if (expressAd != null) {
            // The context given to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            Activity activity = (Activity) context;
            expressAd.setAdListener(new HonorAdListener(owner, 1));
            expressAd.show(activity);
            owner.notifyLoaded(expressAd);
        } else {
            owner.notifyFailed();
        }
    }

    @Override
    public final void onFailed(String code, String msg) {
        String data = "dev-honor.adTypeId=" + owner.adTypeId + ",onAdFailed=========code=" + code + ",errorMsg=" + msg;
        Log.e("libs_ad", data);

        owner.notifyFailed();
    }
}
