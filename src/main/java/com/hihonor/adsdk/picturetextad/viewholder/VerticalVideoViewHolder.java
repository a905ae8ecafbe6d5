/*
 * Binds one ad into a vertical layout that shows either a video container or a cover image, on top
 * of the shared picture-text holder. bindData lets the parent bind first, then keeps one of the
 * two views by material format and, when the image is kept, queues its load on the handler. The
 * other overrides fill the brand and developer text, choose the hot-zone views and size the
 * player.
 */
package com.hihonor.adsdk.picturetextad.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.action.ActionAdView;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.util.DisplayUtils;
import com.hihonor.adsdk.common.video.AdVideoSize;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;
import com.hihonor.adsdk.picturetextad.R;

public class VerticalVideoViewHolder extends PictureTextAdViewHolder {

    private static final String TAG = "VerticalVideoViewHolder";

    private final ImageView imageView;
    private final View videoContainer;

    public VerticalVideoViewHolder(View itemView, OnVideoPlayListener videoPlayListener) {
        super(itemView, videoPlayListener);
        actionView = (ActionAdView) findViewById(R.id.ads_action_ad_view_capsule);
        imageView = (ImageView) findViewById(R.id.ad_image);
        videoContainer = findViewById(R.id.ad_video_container);
    }

    /**
     * Uses the first entry of the ad's image list (index 0) as the cover and passes the tracking
     * URL along with it.
     */
    private void loadCoverImage(BaseAd baseAd) {
        loadImage(context, baseAd, baseAd.getImages(), 0, imageView, baseAd.getTrackUrl());
    }

    private void postImageLoad(BaseAd baseAd) {
        // Runs the cover load later, from the handler's queue, instead of inside bindData.
        handler.post(() -> loadCoverImage(baseAd));
    }

    @Override
    public View[] getHotZoneViews() {
        // Takes the ad flag if it is visible, otherwise the left barrier when the action capsule
        // is visible, otherwise the brand logo; for example, a hidden flag with a visible capsule
        // gives ad_barrier_left.
        View barrierView = null;
        if (adFlagView != null && adFlagView.getVisibility() == View.VISIBLE) {
            barrierView = adFlagView;
        } else {
            if (actionView != null && actionView.getVisibility() == View.VISIBLE) {
                barrierView = findViewById(R.id.ad_barrier_left);
            }
        }

        if (barrierView == null) {
            barrierView = brandLogoView;
        }

        View bottomLeftView = brandView;
        View topRightView = findViewById(R.id.ad_barrier_top);
        // Four slots in a fixed order; the third is always null, and any other slot is null when
        // its view is absent.
        return new View[] {barrierView, topRightView, null, bottomLeftView};
    }

    @Override
    public void initBrandName(@NonNull BaseAd baseAd) {
        if (brandView == null) {
            return;
        }

        if (TextUtils.isEmpty(baseAd.getBrand())) {
            Logger.d(TAG, "brand is null");
            // INVISIBLE rather than GONE keeps the text's layout space, so neighbouring views do
            // not shift when the brand is missing.
            brandView.setVisibility(View.INVISIBLE);
        } else {
            brandView.setVisibility(View.VISIBLE);
            brandView.setText(baseAd.getBrand());
        }
    }

    @Override
    public void initDeveloperName(@NonNull BaseAd baseAd) {
        if (developerView == null) {
            return;
        }

        if (TextUtils.isEmpty(baseAd.getDeveloperName())) {
            Logger.d(TAG, "developName is null");
            developerView.setVisibility(View.INVISIBLE);
        } else {
            developerView.setVisibility(View.VISIBLE);
            developerView.setText(baseAd.getDeveloperName());
        }
    }

    @Override
    public void updateVideoSize(AdVideoSize adVideoSize) {
        playerView.setVideoViewSize(adVideoSize, 2, DisplayUtils.dp2px(224.0F));
    }

    @Override
    public void bindData(BaseAd baseAd) {
        super.bindData(baseAd);

        if (baseAd == null) {
            Logger.e(TAG, "baseAd is null.");
            return;
        }
        // Format 1 keeps the video container and hides the cover; every other format hides the
        // video and loads the cover image instead.
        if (baseAd.getMaterialFormat() == 1) {
            imageView.setVisibility(View.GONE);
        } else {
            cornerRadius = 0;
            postImageLoad(baseAd);
            videoContainer.setVisibility(View.GONE);
        }
        setVolumeLayoutVisible(true);
    }
}
