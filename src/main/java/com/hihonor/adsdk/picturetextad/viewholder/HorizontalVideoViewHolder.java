/*
 * Binds a horizontal video picture/text ad and chooses between the video container and a single
 * image by material format, as the other single-image holders do. Image loading is posted to the
 * root view and reaches loadAdImage through callLoadAdImage. The video view is sized to the root
 * view's inner width, falling back to the screen width before the root has been measured. For
 * hot-zone templates, hot zones are computed here from the close icon and the barrier views
 * returned by getHotZoneViews. For all other templates they are left to the base class.
 */
package com.hihonor.adsdk.picturetextad.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.info.hotzone.HotZoneUtils;
import com.hihonor.adsdk.base.widget.base.AdFlagCloseView;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.util.UiUtil;
import com.hihonor.adsdk.common.video.AdVideoSize;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;
import com.hihonor.adsdk.picturetextad.R;
import com.hihonor.adsdk.picturetextad.util.TemplateUtil;

import unnamed.DispatchRunnable2;

public class HorizontalVideoViewHolder extends PictureTextAdViewHolder {
    private static final String TAG = "HorizontalVideoViewHolder";

    private final ImageView adImage;

    private final View videoContainer;

    public HorizontalVideoViewHolder(final View view, @Nullable final OnVideoPlayListener listener) {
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

    /**
     * Posting defers the load until the root view's queue runs it on the UI thread, after the
     * current bind has finished.
     */
    private void postLoadAdImage(final BaseAd ad) {
        this.rootView.post(new DispatchRunnable2(16, this, ad));
    }

    // Entry point used by the posted runnable to load the image.
    public static void callLoadAdImage(HorizontalVideoViewHolder holder, BaseAd ad) {
        holder.loadAdImage(ad);
    }

    @Override
    public void updateVideoSize(AdVideoSize size) {
        final View rootView = this.rootView;
        int rootVMesWidth = rootView.getMeasuredWidth();
        final int rootPaddingStart = rootView.getPaddingStart();
        final int rootPaddingEnd = rootView.getPaddingEnd();
        final StringBuilder message =
                (new StringBuilder("rootVMesWidth :"))
                        .append(rootVMesWidth)
                        .append(",rootPaddingStart: ")
                        .append(rootPaddingStart)
                        .append(",rootPaddingEnd: ")
                        .append(rootPaddingEnd);
        Logger.info(TAG, message.toString());
        // A measured width of 0 usually means the root has not been laid out yet, so the full
        // screen width is used instead.
        if (rootVMesWidth == 0) {
            rootVMesWidth = UiUtil.getScreenWidth();
        }

        // Padding is subtracted in both cases. For example, an unmeasured root on a 1080 px screen
        // with 48 px padding on each side gives 1080 - 48 - 48 = 984.
        rootVMesWidth = rootVMesWidth - rootPaddingStart - rootPaddingEnd;
        this.playerView.setVideoViewSize(size, 1, rootVMesWidth);
    }

    @Override
    public int getEndLayoutId() {
        return R.layout.honor_ads_picture_text_video_reset_layout_and_download_button;
    }

    @Override
    public void updateHotZone(@NonNull final BaseAd ad) {
        // For hot-zone templates the base implementation is bypassed entirely. If the root is not
        // a ViewGroup, or there is no flag/close view, the method logs and returns without setting
        // up any hot zone.
        if (TemplateUtil.isHotZoneTemplate(ad.getTemplateId())) {
            View view = this.rootView;
            if (!(view instanceof ViewGroup)) {
                Logger.error(TAG, "updateHotZone rootView is not ViewGroup,return");
                return;
            }

            AdFlagCloseView adFlagCloseView = this.adFlagCloseView;
            if (adFlagCloseView == null) {
                Logger.error(TAG, "updateHotZone adFlagCloseView is null,return");
                return;
            }

            HotZoneUtils.updateHotZone(
                    ad,
                    (ViewGroup) view,
                    adFlagCloseView.getIvClose(),
                    this.getHotZoneViews()
            );
        } else {
            super.updateHotZone(ad);
        }
    }

    @Override
    public void bindData(final BaseAd ad) {
        super.bindData(ad);
        // super.bindData still receives a null ad before this check. Here a null ad only logs, and
        // the image/video choice and the brand layout request are skipped.
        if (ad == null) {
            Logger.error(TAG, "baseAd is null.");
        } else {
            // Format 1 hides the image so the video shows. Other formats load the image and hide
            // the video container.
            if (ad.getMaterialFormat() == 1) {
                this.adImage.setVisibility(8);
            } else {
                postLoadAdImage(ad);
                this.videoContainer.setVisibility(8);
            }
            requestBrandLayout();
        }
    }

    @Override
    public View[] getHotZoneViews() {
        View leftView = (View) this.findView(R.id.ad_barrier_left);
        final View topView = (View) this.findView(R.id.ad_barrier_top);
        View bottomBarrier = (View) this.findView(R.id.ad_barrier_bottom);
        // Missing barriers fall back: the left slot uses the download button and the bottom slot
        // uses couponView. The top barrier stays null if it is absent, and the third slot is
        // always null.
        if (leftView == null) {
            leftView = this.downloadButton;
        }

        View bottomView = this.couponView;
        if (bottomBarrier != null) {
            bottomView = bottomBarrier;
        }

        return new View[]{leftView, topView, null, bottomView};
    }
}
