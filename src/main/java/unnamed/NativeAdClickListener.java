/*
 * Click handler that hides the view of its fragment's adController, looked up at click time, and
 * does nothing when the controller is null.
 */
package unnamed;

import android.view.View;

import com.briretra.advert.fragment.HwNativeAdFragment;

public final class NativeAdClickListener implements View.OnClickListener {
    public final HwNativeAdFragment fragment;

    public NativeAdClickListener(HwNativeAdFragment adFragment) {
        this.fragment = adFragment;
    }

    @Override
    public final void onClick(View view) {
        CallbackDispatcher2 adController = this.fragment.adController;
        if (adController != null) {
            adController.hideView();
        }
    }
}
