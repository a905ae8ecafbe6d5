/*
 * Shows a template ad: loadData puts the ad's view into the container, renders it and wires the
 * close button, and onDestroy destroys the ad. The ad must be assigned before the view is created.
 */
package com.briretra.advert.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.briretra.advert.R;
import com.briretra.advert.base.BaseAdFragment;

import unnamed.OppoCloseClickListener;

public final class OppoNativeAdFragment extends BaseAdFragment {

    public FrameLayout container;
    public ImageView closeView;
    public INativeTempletAdView templetAd;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_native_ad_oppo;
    }

    @Override
    public void loadData() {
        super.loadData();
        INativeTempletAdView templetAd = this.templetAd;
        if (templetAd != null) {
            // The container is emptied first so that a repeated loadData on the cached view holds
            // only one ad view, and render() is called only after the view is in place.
            if (container != null) container.removeAllViews();
            if (container != null) container.addView(templetAd.getAdView());
            templetAd.render();
        }
        if (closeView != null) closeView.setOnClickListener(new OppoCloseClickListener(this));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        container = view != null ? view.findViewById(R.id.mAdContainer) : null;
        closeView = view != null ? view.findViewById(R.id.mAdClose) : null;
    }

    @Override
    public void onDestroy() {
        INativeTempletAdView templetAd = this.templetAd;
        if (templetAd != null) templetAd.destroy();
        super.onDestroy();
    }
}
