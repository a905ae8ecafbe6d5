package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.briretra.advert.fragment.OppoNativeAdFragment;

/** The close button of an OPPO native ad: the ad view is destroyed and its slot hidden. */
public final class OppoCloseClickListener implements View.OnClickListener {
    public final OppoNativeAdFragment fragment;

    public OppoCloseClickListener(OppoNativeAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.templetAd != null) {
            fragment.templetAd.destroy();
        }
        // The slot is the container the fragment's view was added to.
        View rootView = fragment.rootView;
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ViewGroup slot = (ViewGroup) rootView.getParent();
            slot.removeAllViews();
            slot.setVisibility(View.GONE);
        }
    }
}
