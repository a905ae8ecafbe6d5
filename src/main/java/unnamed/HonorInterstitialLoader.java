package unnamed;

import android.content.Context;
import android.os.Handler;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.interstitial.InterstitialAdLoad;

/**
 * Honor interstitial of an interstitial sequence: it is shown as soon as it loads (1001), a
 * failure moves on to the next platform (1002), closing reports 1004.
 */
public final class HonorInterstitialLoader extends PlatformAdLoader {
    public final String adTypeId;

    public HonorInterstitialLoader(String slotId, Handler handler) {
        this.handler = handler;
        this.adId = slotId;
        this.adTypeId = slotId;
    }

    @Override
    public void load(Context context) {
        if (context == null) {
            return;
        }
        AdSlot slot = new AdSlot.Builder().setSlotId(adId).build();
        new InterstitialAdLoad.Builder().setAdSlot(slot).setInterstitialAdLoadListener(new InterstitialLoadListener(this, context)).build().loadAd();
    }
}
