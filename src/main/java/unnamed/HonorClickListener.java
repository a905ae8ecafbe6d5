package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.briretra.advert.fragment.HonorNativeAdFragment;

/** The close button of an Honor native ad: the ad is released and its slot hidden. */
public final class HonorClickListener implements View.OnClickListener {
    public final HonorNativeAdFragment fragment;

    public HonorClickListener(HonorNativeAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.ad != null) {
            fragment.ad.release();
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
