/*
 * Places a picture-text express ad into one of two containers. loadData attaches the listener and
 * puts the ad's view in the URL container when the ad reports no app version, otherwise in the ad
 * container, and hides whichever container is not used. The ad must be assigned before the view is
 * created, and onDestroy releases it.
 */
package com.briretra.advert.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.briretra.advert.R;
import com.briretra.advert.base.BaseAdFragment;

import unnamed.HonorAdListener;
import unnamed.HonorClickListener;

public final class HonorNativeAdFragment extends BaseAdFragment {

    public FrameLayout adContainer;
    public FrameLayout urlContainer;
    public ImageView closeView;
    public PictureTextExpressAd ad;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_native_ad_honor;
    }

    @Override
    public void loadData() {
        super.loadData();
        BaseExpressAd ad = this.ad;
        if (ad != null) {
            ad.setAdListener(new HonorAdListener(this, 0));
            // A null or empty app version selects the URL container; any non-empty version selects
            // the ad container.
            if (ad.getAppVersion() == null || ad.getAppVersion().length() <= 0) {
                if (urlContainer != null) urlContainer.setVisibility(View.VISIBLE);
                if (adContainer != null) adContainer.setVisibility(View.GONE);
                // Clearing first keeps a repeated loadData on the cached root view from adding the
                // express view twice, since a view that already has a parent cannot be added
                // again.
                if (urlContainer != null) urlContainer.removeAllViews();
                if (urlContainer != null) urlContainer.addView(ad.getExpressAdView());
            } else {
                if (urlContainer != null) urlContainer.setVisibility(View.GONE);
                if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
                if (adContainer != null) adContainer.removeAllViews();
                if (adContainer != null) adContainer.addView(ad.getExpressAdView());
            }
        }
        // The close button is wired even when no ad was supplied.
        if (closeView != null) closeView.setOnClickListener(new HonorClickListener(this));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        adContainer = view != null ? view.findViewById(R.id.mAdContainer) : null;
        urlContainer = view != null ? view.findViewById(R.id.mAdUrlContainer) : null;
        closeView = view != null ? view.findViewById(R.id.mAdClose) : null;
    }

    @Override
    public void onDestroy() {
        BaseExpressAd ad = this.ad;
        if (ad != null) ad.release();
        super.onDestroy();
    }
}
