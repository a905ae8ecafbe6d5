/*
 * Receives the result of a full-screen video ad load and reports it to the FullScreenVideoLoader
 * it was built with. A load error, or a cached ad that cannot be shown, reports failure. A cached
 * ad with an Activity context is reported as loaded and shown at once in that Activity. It is then
 * given a CsjVideoAdListener bound to the same loader, which handles its later playback events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class AdVideoListener implements TTAdNative.FullScreenVideoAdListener {
    public final FullScreenVideoLoader callback;
    public final Context context;

    public AdVideoListener(FullScreenVideoLoader fullScreenVideoLoader, Context context) {
        this.callback = fullScreenVideoLoader;
        this.context = context;
    }

    @Override
    public final void onError(int code, String msg) {
        Log.e("libs_ad", "csj.onError,code=" + code + ",msg=" + msg);
        this.callback.notifyFailed();
    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
        // This callback only logs; the ad is reported and shown from the cached callback below.
        Log.e("libs_ad", "csj.onFullScreenVideoAdLoad");
    }

    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
        Log.e("libs_ad", "csj.onFullScreenVideoCached,has params");
        Context context = this.context;
        // Showing needs an Activity, so an application or service context fails the load just as a
        // null ad does.
        if (!(context instanceof Activity) || tTFullScreenVideoAd == null) {
            this.callback.notifyFailed();
        } else {
            Activity activity = (Activity) context;
            FullScreenVideoLoader fullScreenVideoLoader = this.callback;
            fullScreenVideoLoader.notifyLoaded(tTFullScreenVideoAd);
            tTFullScreenVideoAd.showFullScreenVideoAd(activity);
            tTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new CsjVideoAdListener(fullScreenVideoLoader));
        }
    }

    @Override
    public final void onFullScreenVideoCached() {
        Log.e("libs_ad", "csj.onFullScreenVideoCached");
    }
}
