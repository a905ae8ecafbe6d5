/*
 * Click listener that hides the ad view through the fragment's adController, which is read at
 * click time; when the controller is null, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.briretra.advert.fragment.GdtNativeAdFragment;

public final class GdtNativeAdClickListener implements View.OnClickListener {
    public final GdtNativeAdFragment fragment;

    public GdtNativeAdClickListener(GdtNativeAdFragment gdtNativeAdFragment) {
        this.fragment = gdtNativeAdFragment;
    }

    @Override
    public final void onClick(View view) {
        CallbackDispatcher2 adController = this.fragment.adController;
        if (adController != null) {
            adController.hideView();
        }
    }
}
