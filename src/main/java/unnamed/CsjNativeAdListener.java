/*
 * Receives native express ad results from the ad SDK and hands them to a CsjAdProvider. The first
 * loaded ad goes to onAdLoaded, while an error callback or an empty list makes the provider call
 * loadFallback instead.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class CsjNativeAdListener implements TTAdNative.NativeExpressAdListener {
    public final CsjAdProvider adHolder;

    public CsjNativeAdListener(CsjAdProvider adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final void onError(int code, String message) {
        // Throws NullPointerException on a null message before anything is logged or any fallback
        // runs.
        message.getClass();
        CsjAdProvider provider = this.adHolder;
        Log.e("AdManager", "csj.onError，adTypeId=" + provider.adTypeId + ",code=" + code + ",msg=" + message);
        provider.loadFallback();
    }

    @Override
    public final void onNativeExpressAdLoad(List list) {
        list.getClass();
        Log.e("AdManager", "csj.onNativeExpressAdLoad====");
        boolean hasAds = !list.isEmpty();
        CsjAdProvider provider = this.adHolder;
        if (hasAds) {
            // Only the first ad is passed on; any further ads in the list are ignored.
            provider.onAdLoaded((TTNativeExpressAd) list.get(0));
        } else {
            provider.loadFallback();
        }
    }
}
