package unnamed;

import android.util.Log;

import com.briretra.advert.fragment.CsjNativeAdFragment;
import com.bytedance.sdk.openadsdk.TTAdDislike;

/** The CSJ ad's dislike menu: choosing a reason closes the ad like its close button. */
public final class CsjDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final CsjNativeAdFragment fragment;

    public CsjDislikeCallback(CsjNativeAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        Log.e("AD_DEMO", "csj.dislike.onShow");
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        Log.e("AD_DEMO", "csj.dislike.onSelected:" + value);
        new CsjAdClickListener(fragment).onClick(null);
    }

    @Override
    public void onCancel() {
        Log.e("AD_DEMO", "csj.dislike.onCancel");
    }
}
