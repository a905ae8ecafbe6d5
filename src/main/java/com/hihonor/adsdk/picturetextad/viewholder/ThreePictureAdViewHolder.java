/*
 * Binds a three-image ad by loading the first three entries of the ad's image list into three
 * ImageViews. Unlike the single-image holders, there is no material-format check. Any non-null ad
 * posts the image load to the root view and then requests the brand layout. The posted runnable
 * reaches loadAdImages through callLoadAdImages.
 */
package com.hihonor.adsdk.picturetextad.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;
import com.hihonor.adsdk.picturetextad.R;

import unnamed.CallbackRunnable;

public class ThreePictureAdViewHolder extends PictureTextAdViewHolder {

    private static final String TAG = "ThreePictureAdViewHolder";

    private static final String IMAGE_RATIO = "3:2";

    private final ImageView firstImage;

    private final ImageView secondImage;

    private final ImageView thirdImage;

    public ThreePictureAdViewHolder(final View view, final OnVideoPlayListener listener) {
        super(view, listener);
        this.firstImage = (ImageView) this.findView(R.id.ad_image);
        this.secondImage = (ImageView) this.findView(R.id.ad_image2);
        this.thirdImage = (ImageView) this.findView(R.id.ad_image3);
    }

    /**
     * Each view gets the image at its own index (0, 1, 2) from the same list, together with the
     * same tracking URL.
     */
    private void loadAdImages(final BaseAd ad) {
        loadImage(
                this.context,
                ad,
                ad.getImages(),
                0,
                this.firstImage,
                ad.getTrackUrl()
        );
        loadImage(
                this.context,
                ad,
                ad.getImages(),
                1,
                this.secondImage,
                ad.getTrackUrl()
        );
        loadImage(
                this.context,
                ad,
                ad.getImages(),
                2,
                this.thirdImage,
                ad.getTrackUrl()
        );
    }

    // Entry point used by the posted runnable to load the images.
    public static void callLoadAdImages(ThreePictureAdViewHolder holder, BaseAd ad) {
        holder.loadAdImages(ad);
    }

    @Override
    public View[] getHotZoneViews() {
        final View topView = this.findView(R.id.ad_barrier_top);
        View bottomView = (View) this.findView(R.id.ad_barrier_bottom);
        // Without a bottom barrier, couponView fills the bottom slot. The top barrier is used as
        // found and may be null, and the third slot is always null.
        if (bottomView == null) {
            bottomView = this.couponView;
        }

        return new View[]{this.downloadButton, topView, null, bottomView};
    }

    @Override
    public void bindData(final BaseAd ad) {
        super.bindData(ad);
        // A null ad returns after the base bind, so no images are loaded and no brand layout is
        // requested.
        if (ad == null) {
            return;
        }
        // Posting defers the loading of all three images until after bindData returns, on the UI
        // thread.
        this.rootView.post(new CallbackRunnable(4, this, ad));
        this.requestBrandLayout();
    }

}
