/*
 * Hosts an express ad view: loadData attaches the fragment's media listener, places the express
 * view in the container and wires the close button, and onDestroy destroys the view. The
 * expressView field must be assigned before the fragment's view is created.
 */
package com.briretra.advert.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.briretra.advert.R;
import com.briretra.advert.base.BaseAdFragment;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import unnamed.GalbeTecClickListener;
import unnamed.VivoVideoListener;

public final class VivoNativeAdFragment extends BaseAdFragment {

    public FrameLayout container;
    public ImageView closeView;
    public VivoNativeExpressView expressView;
    /**
     * One listener is created per fragment, so every loadData call hands the same instance to the
     * express view.
     */
    public final VivoVideoListener mediaListener = new VivoVideoListener();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_native_ad_vivo;
    }

    @Override
    public void loadData() {
        super.loadData();
        VivoNativeExpressView expressView = this.expressView;
        if (expressView != null) {
            expressView.setMediaListener(mediaListener);
            // The express view is itself the ad view; clearing the container first keeps a
            // repeated loadData from adding it twice.
            if (container != null) container.removeAllViews();
            if (container != null) container.addView(expressView);
        }
        if (closeView != null) {
            closeView.setOnClickListener(new GalbeTecClickListener(this));
        }
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        container = view != null ? view.findViewById(R.id.mAdContainer) : null;
        closeView = view != null ? view.findViewById(R.id.mAdClose) : null;
    }

    @Override
    public void onDestroy() {
        VivoNativeExpressView expressView = this.expressView;
        if (expressView != null) expressView.destroy();
        super.onDestroy();
    }

}
