/*
 * Routes GDT native unified ad callbacks to the caller that created the listener. For the loader,
 * no ad calls notifyFailed, and a list of ads passes its first item to notifyLoaded and adds a
 * download-confirm listener. For the fragment, results become handler messages: what 1002 for no
 * ad, or what 1001 carrying the first ad, which is also stored in nativeAdData.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * One listener for two targets. Type 0 expects a GdtNativeAdLoader; any other type expects a
 * ReCallFragment, and a mismatch fails the cast.
 */
public final class NativeAdListener implements NativeADUnifiedListener {
    private final Object target;

    private final int type;

    public NativeAdListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onNoAD(AdError error) {
        switch (type) {
            case 0:
                GdtNativeAdLoader loader = (GdtNativeAdLoader) target;
                // Throws NullPointerException on a null error before notifyFailed runs.
                error.getClass();

                loader.notifyFailed();

                Log.e("AdManager", "adid=" + loader.placementId + "，onNoAD==" + error.getErrorMsg());
                break;
            default:
                ReCallFragment fragment = (ReCallFragment) target;
                Message msg = Message.obtain();
                msg.what = 1002;

                // The fragment learns of a failure only through message 1002, with no error
                // details attached.
                fragment.handler.sendMessage(msg);

                Log.e("AD_DEMO", "onNoAD==" + error.getErrorMsg());
                break;
        }
    }

    @Override
    public void onADLoaded(List ads) {
        switch (type) {
            case 0:
                GdtNativeAdLoader loader = (GdtNativeAdLoader) target;
                // A null list fails fast with NullPointerException here, while the fragment branch
                // checks for null instead.
                ads.getClass();

                Log.e("AdManager", "onADLoaded==");

                // Only the first ad is used; any others in the list are ignored.
                if (!ads.isEmpty()) {
                    NativeUnifiedADData adData = (NativeUnifiedADData) ads.get(0);
                    // A null first element still reaches notifyLoaded before the null check.
                    loader.notifyLoaded(adData);
                    if (adData != null) {
                        adData.setDownloadConfirmListener(DownloadConfirmTimer.CONFIRM_LISTENER);
                    }
                } else {
                    // An empty list counts as a failed load.
                    loader.notifyFailed();
                }
                break;
            default:
                ReCallFragment fragment = (ReCallFragment) target;
                Log.e("AD_DEMO", "onADLoaded==");
                // A null or empty list in this branch sends no message, so the fragment is not
                // notified.
                if (ads != null && ads.size() > 0) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) ads.get(0);
                    fragment.nativeAdData = nativeUnifiedADData;
                    msg.obj = nativeUnifiedADData;


                    fragment.handler.sendMessage(msg);
                }
                break;
        }
    }
}
