/*
 * Full-screen video ad listener that logs every callback under the libs_ad tag. It forwards only
 * the close event, to the loader's notifyClosed, while show, bar click, skip and completion are
 * just logged.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class CsjVideoAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoader listener;

    public CsjVideoAdListener(FullScreenVideoLoader fullScreenVideoLoader) {
        this.listener = fullScreenVideoLoader;
    }

    @Override
    public final void onAdClose() {
        Log.e("libs_ad", "csj.onAdClose");
        // Closing is the only event passed on, so the loader learns nothing of skips or
        // completions.
        this.listener.notifyClosed();
    }

    @Override
    public final void onAdShow() {
        Log.e("libs_ad", "csj.onAdShow");
    }

    @Override
    public final void onAdVideoBarClick() {
        Log.e("libs_ad", "csj.onAdVideoBarClick");
    }

    @Override
    public final void onSkippedVideo() {
        Log.e("libs_ad", "csj.onSkippedVideo");
    }

    @Override
    public final void onVideoComplete() {
        Log.e("libs_ad", "csj.onVideoComplete");
    }
}
