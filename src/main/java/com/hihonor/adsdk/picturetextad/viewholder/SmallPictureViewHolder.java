/*
 * Binds a small-picture ad whose media area holds either a video or one image, chosen by material
 * format. Image loading is posted to the root view through a runnable that calls callLoadAdImage.
 * The video view is sized from the measured media layout at a fixed 3:2 width-to-height ratio. The
 * volume layout is always kept hidden.
 */
package com.hihonor.adsdk.picturetextad.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.util.UiUtil;
import com.hihonor.adsdk.common.video.AdVideoSize;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;
import com.hihonor.adsdk.picturetextad.R;

import unnamed.CallbackRunnable;

public class SmallPictureViewHolder extends PictureTextAdViewHolder {

    private static final String TAG = "SmallPictureViewHolder";

    /**
     * Field initializers run right after the superclass constructor returns, so this findView call
     * runs before the constructor body assigns adImage and videoContainer.
     */
    private final View imageOrVideoLayout = this.findView(R.id.ad_image_or_video_layout);

    private final ImageView adImage;

    private final View videoContainer;

    public SmallPictureViewHolder(final View view, final OnVideoPlayListener listener) {
        super(view, listener);
        this.adImage = (ImageView) this.findView(R.id.ad_image);
        this.videoContainer = this.findView(R.id.ad_video_container);
    }

    private void loadAdImage(final BaseAd ad) {
        loadImage(
                this.context,
                ad,
                ad.getImages(),
                0,
                this.adImage,
                ad.getTrackUrl()
        );
    }

    private void postLoadAdImage(final BaseAd ad) {
        this.rootView.post(new CallbackRunnable(1, this, ad));
    }

    // Entry point used by the posted runnable to load the image.
    public static void callLoadAdImage(SmallPictureViewHolder holder, BaseAd ad) {
        holder.loadAdImage(ad);
    }

    @Override
    public void updateVideoSize(AdVideoSize size) {
        int rootVMesWidth = this.imageOrVideoLayout.getMeasuredWidth();
        Logger.info(TAG, "rootVMesWidth :" + rootVMesWidth);
        // When the media layout has not been measured yet, 30% of the screen width is used
        // instead, for example 324 px on a 1080 px screen.
        if (rootVMesWidth == 0) {
            rootVMesWidth = (int) ((float) UiUtil.getScreenWidth() * 0.3F);
        }

        // Height is width × 0.2 / 0.3, which is about two thirds of the width (roughly 200 for a
        // width of 300). The int cast truncates any fractional part.
        final AdVideoSize videoSize = new AdVideoSize(rootVMesWidth, (int) ((float) rootVMesWidth * 0.2F / 0.3F));
        this.playerView.setVideoViewSize(videoSize, 1, rootVMesWidth);
    }

    @Override
    public void setVolumeLayoutVisible(boolean isVisible) {
        // The volume layout is always hidden, whatever value is passed.
        super.setVolumeLayoutVisible(false);
    }

    @Override
    public void bindData(final BaseAd ad) {
        super.bindData(ad);
        // A null ad returns right after the base bind, so no image load is posted and no brand
        // layout is requested.
        if (ad == null) {
            return;
        }
        if (ad.getMaterialFormat() == 1) {
            this.adImage.setVisibility(8);
        } else {
            postLoadAdImage(ad);
            this.videoContainer.setVisibility(8);
        }
        requestBrandLayout();
        this.setVolumeLayoutVisible(false);
    }

    @Override
    public View[] getHotZoneViews() {
        View rightView = (View) this.findView(R.id.ad_barrier_right);
        // All four slots are filled from fields, except that the third slot is null if the layout
        // has no right barrier.
        return new View[]{this.downloadButton, this.titleView, rightView, this.couponView};
    }
}
