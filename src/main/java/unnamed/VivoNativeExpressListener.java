/*
 * Listener for native express ad loads that reports each outcome through the given handler. A
 * ready call with a view goes to notifyAdLoaded together with the host manager. A failure, or a
 * ready call with a null view, goes to notifyNextAd instead.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Forwards native express ad results to AppAdManager. Clicks, shows and closes are only logged.
 */
public final class VivoNativeExpressListener implements UnifiedVivoNativeExpressAdListener {
    public final Handler handler;
    public final AppAdManager host;

    public VivoNativeExpressListener(AppAdManager host, Handler handler) {
        this.handler = handler;
        this.host = host;
    }

    public void onAdClick(VivoNativeExpressView ad) {
        Log.e("libs_ad", "onAdClick");
    }

    public void onAdClose(VivoNativeExpressView ad) {
        Log.e("libs_ad", "onAdClose");
    }

    public void onAdFailed(VivoAdError error) {
        // The error code and message are logged before notifyNextAd is called with the handler.
        Log.e("libs_ad", "onAdFailed,code=" + error.getCode() + ",msg=" + error.getMsg());
        AppAdManager.notifyNextAd(this.handler);
    }

    public void onAdReady(VivoNativeExpressView ad) {
        Log.e("libs_ad", "onAdReady");
        Handler handler = this.handler;
        // A null view takes the same notifyNextAd path as onAdFailed, so the host is never given
        // an empty ad.
        if (ad != null) {
            AppAdManager.notifyAdLoaded(this.host, handler, ad);
        } else {
            AppAdManager.notifyNextAd(handler);
        }
    }

    public void onAdShow(VivoNativeExpressView ad) {
        Log.e("libs_ad", "onAdShow");
    }
}
