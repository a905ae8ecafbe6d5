/*
 * Listener for a vivo native express ad that reports to its loader. onAdReady stores the view and
 * signals a load, onAdFailed signals failure, and onAdClose tears down the shown ad. Click and
 * show events are only logged.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public final class GalbeTecListener implements UnifiedVivoNativeExpressAdListener {
    public final VivoNativeAdLoader host;

    public GalbeTecListener(VivoNativeAdLoader adLoader) {
        this.host = adLoader;
    }

    @Override
    public final void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
        Log.e("libs_ad", "lzr-vivo.onAdClick");
    }

    @Override
    public final void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
        Log.e("libs_ad", "lzr-vivo.onAdClose");
        // Close does nothing when no express ad is held. Otherwise it empties the container,
        // destroys the view held by the loader in the secondary wrapper, and hides the container
        // with visibility 8, View.GONE.
        ActionHandler actionHandler = this.host.expressAd;
        if (actionHandler != null) {
            ViewGroup viewGroup = ((NativeAdSequence) actionHandler.primary).container;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            VivoNativeAdLoader shownLoader = (VivoNativeAdLoader) ((ValueWrapper) actionHandler.secondary).value;
            shownLoader.getClass();
            if (shownLoader.expressView != null) {
                shownLoader.expressView.destroy();
            }
            if (((NativeAdSequence) actionHandler.primary).container != null) {
                ((NativeAdSequence) actionHandler.primary).container.setVisibility(8);
            }
        }
    }

    @Override
    public final void onAdFailed(VivoAdError galbeTecError) {
        galbeTecError.getClass();
        Log.e("libs_ad", "lzr-vivo.VivoAdError:" + galbeTecError);
        this.host.notifyFailed();
    }

    @Override
    public final void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
        VivoNativeAdLoader loader = this.host;
        // The view is stored before notifyLoaded, so the loader already holds it when notified.
        loader.expressView = vivoNativeExpressView;
        Log.e("libs_ad", "lzr-vivo.onAdReady");
        loader.notifyLoaded(loader.expressView);
    }

    @Override
    public final void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
        Log.e("libs_ad", "lzr-vivo.onAdShow");
    }
}
