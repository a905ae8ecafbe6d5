package unnamed;

import android.view.View;

import com.briretra.advert.fragment.HwNativeAdFragment;

public final class NativeAdClickListener implements View.OnClickListener {
    public final HwNativeAdFragment fragment;

    public NativeAdClickListener(HwNativeAdFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        // The click only hides the ad view and does nothing when no controller is set.
        CallbackDispatcher2 callbackDispatcher2 = this.fragment.adController;
        if (callbackDispatcher2 != null) {
            callbackDispatcher2.hideView();
        }
    }
}
