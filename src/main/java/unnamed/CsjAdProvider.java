package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * CSJ (Pangle) native express ad of a banner/native sequence: the loaded ad goes to the owner
 * (1001), an error or an empty answer moves it on to the next platform (1002).
 */
public final class CsjAdProvider extends PlatformAdLoader {
    public final String adTypeId;

    public CsjAdProvider(String codeId, android.os.Handler handler) {
        this.handler = handler;
        this.adTypeId = codeId;
        this.adId = codeId;
    }

    @Override
    public void load(Context context) {
        if (context == null) {
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(adId).setSupportDeepLink(true).build();
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(slot, new CsjNativeAdListener(this));
    }

    public void onAdLoaded(TTNativeExpressAd ad) {
        notifyLoaded(ad);
    }

    public void loadFallback() {
        notifyFailed();
    }
}
