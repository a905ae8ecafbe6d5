package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.briretra.advert.fragment.GdtNativeAdFragment;

/** The close button of a GDT native ad: the ad is destroyed and its slot hidden. */
public final class GdtCloseClickListener implements View.OnClickListener {
    public final GdtNativeAdFragment fragment;

    public GdtCloseClickListener(GdtNativeAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.nativeAd != null) {
            fragment.nativeAd.destroy();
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
