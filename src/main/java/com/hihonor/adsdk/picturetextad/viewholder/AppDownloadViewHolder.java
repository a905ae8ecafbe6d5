/*
 * Binds an app-download picture/text ad to its views and shows either the video container or a
 * single image, depending on the ad's material format. bindData first lets the base holder bind.
 * It then either rounds the volume/time layout's bottom corners and hides the image, or queues an
 * image load on the root view and hides the video container. The queued load runs later through a
 * posted runnable that calls back into callLoadAdImage. The volume layout is always forced hidden,
 * and the video view is pinned to a fixed 56 dp square whatever size is passed in.
 */
package com.hihonor.adsdk.picturetextad.viewholder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.util.UiUtil;
import com.hihonor.adsdk.common.video.AdVideoSize;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;
import com.hihonor.adsdk.picturetextad.R;

import unnamed.DispatchRunnable2;

public class AppDownloadViewHolder extends PictureTextAdViewHolder {

    private static final String TAG = "AppDownloadViewHolder";

    private final ImageView adImage;

    private final View videoContainer;

    public AppDownloadViewHolder(final View view, final OnVideoPlayListener listener) {
        super(view, listener);
        this.adImage = (ImageView)view.findViewById(R.id.ad_image);
        this.videoContainer = this.findView(R.id.ad_video_container);
    }

    /**
     * Loads the first entry (index 0) of the ad's image list into adImage and passes the ad's
     * tracking URL along with it.
     */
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

    /**
     * Posting to rootView defers the load, so it runs on the UI thread after bindData has returned
     * rather than inside it.
     */
    private void postLoadAdImage(final BaseAd ad) {
        this.rootView.post(
                new DispatchRunnable2(12, this, ad)
        );
    }

    // Rounds only the bottom corners of the volume/time layout background.
    private void updateVolumeLayoutCorner() {
        if (this.volumeLayout == null) {
            Logger.info(TAG, "adVideoVolumeTimeLayout is null");
            return;
        }
        final Drawable adVideoVolumeTimeLayoutBg = this.volumeLayout.getBackground();
        if (adVideoVolumeTimeLayoutBg instanceof GradientDrawable) {
            final GradientDrawable gradientDrawable = (GradientDrawable) adVideoVolumeTimeLayoutBg;
            // A radius of zero or less leaves the drawable's existing corners unchanged. Otherwise
            // the eight values are x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the last four values receive the radius.
            if (this.cornerRadius > 0.0F) {
                gradientDrawable.setCornerRadii(
                        new float[]{0.0F, 0.0F, 0.0F, 0.0F, this.cornerRadius, this.cornerRadius,
                                this.cornerRadius, this.cornerRadius});
            }

        }
    }

    @Override
    public void bindData(final BaseAd ad) {
        super.bindData(ad);
        // Material format 1 keeps the video area and hides the image (GONE). Every other format
        // hides the video container and loads the image instead.
        if (ad.getMaterialFormat() == 1) {
            updateVolumeLayoutCorner();
            this.adImage.setVisibility(8);
        } else {
            postLoadAdImage(ad);
            this.videoContainer.setVisibility(8);
        }
        requestDeveloperLayout();
        this.setVolumeLayoutVisible(false);
    }

    @Override
    public void setVolumeLayoutVisible(boolean isVisible) {
        // The argument is ignored and false is always passed, so this holder's volume layout can
        // never be shown.
        super.setVolumeLayoutVisible(false);
    }

    @Override
    public int getEndLayoutId() {
        return R.layout.honor_ads_picture_text_video_reset_layout_app;
    }

    @Override
    public void initBrandName(@NonNull BaseAd ad) {
        if (this.brandView != null && ad != null) {
            this.brandView.setText(ad.getBrand());
        }
    }

    @Override
    public void updateVideoSize(AdVideoSize size) {
        // The incoming size is ignored. Width and height are both 56 dp converted to pixels, and
        // the same width is passed as the layout width.
        int videoIconWidth = UiUtil.dpToPx(56.0F);
        int videoIconHeight = UiUtil.dpToPx(56.0F);
        final AdVideoSize videoSize = new AdVideoSize(videoIconWidth, videoIconHeight);
        this.playerView.setVideoViewSize(videoSize, 1, videoIconWidth);
    }

    @Override
    public View[] getHotZoneViews() {
        final View view = (View) this.findView(R.id.ad_barrier_bottom);
        // Only the first and fourth slots are filled. The first is the download button. The fourth
        // is the bottom barrier when the layout has one, otherwise couponView.
        return new View[]{this.downloadButton, null, null, view == null ? this.couponView : view};
    }

    // Entry point used by the posted runnable to load the image.
    public static void callLoadAdImage(AppDownloadViewHolder holder, BaseAd ad) {
        holder.loadAdImage(ad);
    }
}
