/*
 * Click handler that hides the ad view through the fragment's adController when one is set.
 */
package unnamed;

import android.view.View;

import com.briretra.advert.fragment.VivoNativeAdFragment;

public final class GalbeTecClickListener implements View.OnClickListener {
	public final VivoNativeAdFragment fragment;

	public GalbeTecClickListener(VivoNativeAdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		CallbackDispatcher2 adController = this.fragment.adController;
		// adController can be null here, and then the click does nothing.
		if (adController != null) {
			adController.hideView();
		}
	}
}
