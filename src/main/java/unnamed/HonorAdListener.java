package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.briretra.advert.fragment.HonorNativeAdFragment;
import com.hihonor.adsdk.base.callback.AdListener;

/**
 * Events of a shown Honor ad. Kind 0: a native ad in its fragment, whose slot is hidden when the
 * ad is closed. Kind 1: an interstitial, whose close is reported to its loader (1004).
 */
public final class HonorAdListener extends AdListener {
    public final Object owner;
    public final int kind;

    public HonorAdListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdClicked() {
        Log.e("libs_ad", "honor.onAdClicked");
    }

    @Override
    public void onAdImpression() {
        Log.e("libs_ad", "honor.onAdImpression");
    }

    @Override
    public void onAdClosed() {
        Log.e("libs_ad", "honor.onAdClosed");
        if (kind == 1) {
            ((HonorInterstitialLoader) owner).notifyClosed();
            return;
        }
        View rootView = ((HonorNativeAdFragment) owner).rootView;
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ViewGroup slot = (ViewGroup) rootView.getParent();
            slot.removeAllViews();
            slot.setVisibility(View.GONE);
        }
    }
}
