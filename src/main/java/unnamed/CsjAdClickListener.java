package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.briretra.advert.fragment.CsjNativeAdFragment;

/** The close button of a CSJ native ad: the ad is destroyed and its slot hidden. */
public final class CsjAdClickListener implements View.OnClickListener {
    public final CsjNativeAdFragment fragment;

    public CsjAdClickListener(CsjNativeAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.ad != null) {
            fragment.ad.destroy();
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
