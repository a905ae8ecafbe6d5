/*
 * Loads a template native ad through the heytap ad SDK and reports the outcome through the base
 * loader's notifyLoaded and notifyFailed. load creates the ad object once, with a fixed 123 dp
 * height, and asks it to load; the SDK then calls back into this listener. The first returned ad
 * view is kept and passed on, while an empty list, a load error or a render error counts as
 * failure. When the ad is closed, the dispatcher in holder supplies the container to clear and
 * hide and the loader whose ad and view are destroyed.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.List;

public final class NativeTemplateAdLoader extends PlatformAdLoader implements INativeTempletAdListener {
    public final String adCodeId;
    public INativeTempletAdView adView;
    public NativeTempletAd nativeAd;
    public TaskDispatcher holder;

    public NativeTemplateAdLoader(String adCodeId, Handler handler) {
        // The getClass calls act as null checks: a null handler or code id throws
        // NullPointerException here.
        handler.getClass();
        adCodeId.getClass();
        this.handler = handler;
        this.adCodeId = adCodeId;
    }

    @Override
    public void load(Context context) {
        if (context == null) {
            return;
        }
        // The ad object is reused across calls, so a later load with another context still uses
        // the first context.
        if (nativeAd == null) {
            nativeAd = new NativeTempletAd(context, adCodeId, new NativeAdSize.Builder().setHeightInDp(123).build(), this);
        }
        if (nativeAd != null) {
            nativeAd.loadAd();
        }
    }

    @Override
    public void onAdSuccess(List<INativeTempletAdView> adViewList) {
        Log.e("libs_ad", "dev-oppo.onAdSuccess");
        // Only the first ad view is used; a null or empty list is reported as failure.
        if (adViewList != null && adViewList.size() > 0) {
            adView = adViewList.get(0);
            notifyLoaded(adView);
        } else {
            notifyFailed();
        }
    }

    @Override
    public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
        Log.e("libs_ad", "dev-oppo.onRenderSuccess");
    }

    @Override
    public void onRenderFailed(NativeAdError adError, INativeTempletAdView iNativeTempletAdView) {
        Log.e("libs_ad", "dev-oppo.NativeAdError:" + adError);
        // A render failure is reported the same way as a load failure.
        notifyFailed();
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        Log.e("libs_ad", "dev-oppo.NativeAdError:" + nativeAdError);
        notifyFailed();
    }

    @Override
    public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
        Log.e("libs_ad", "dev-oppo.onAdClose");
        // Closing does nothing when no dispatcher has been attached.
        TaskDispatcher td = holder;
        if (td != null) {
            NativeAdSequence ins = ((NativeAdSequence) td.secondary);
            ViewGroup viewGroup = ins.container;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }

            // The loader torn down is the one wrapped in the dispatcher's primary value, which
            // need not be this instance; a null value throws at getClass.
            Object value = (((ValueWrapper) td.primary).value);
            value.getClass();
            NativeTemplateAdLoader heldLoader = (NativeTemplateAdLoader)value;
            NativeTempletAd nativeAd = heldLoader.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroyAd();
            }
            if (heldLoader.adView != null) {
                heldLoader.adView.destroy();
            }
            // The container is cleared first and hidden last, after the ad resources are released.
            View container = ins.container;
            if( container != null ){
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
        Log.e("libs_ad", "dev-oppo.onAdShow");
    }

    @Override
    public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
        Log.e("libs_ad", "dev-oppo.onAdClick");
    }
}
