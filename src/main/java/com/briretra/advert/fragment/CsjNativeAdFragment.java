/*
 * Shows an express ad that was loaded elsewhere inside this layout. loadData reads the ad and
 * visible fields, so they must be assigned before the view is created. loadData wires the
 * listeners, renders the ad and hooks up the close button, and onDestroy releases the ad.
 */
package com.briretra.advert.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.briretra.advert.R;
import com.briretra.advert.base.BaseAdFragment;

import unnamed.CsjAdClickListener;
import unnamed.CsjAdListener;
import unnamed.CsjDislikeCallback;

public final class CsjNativeAdFragment extends BaseAdFragment {

    public FrameLayout adContainer;
    public ImageView closeView;
    public TTNativeExpressAd ad;
    public TextView referralsView;
    public boolean visible;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_native_ad_csj;
    }

    @Override
    public void loadData() {
        super.loadData();
        FragmentActivity activity = getActivity();
        // Without an attached activity nothing is bound, since the dislike callback below needs
        // the activity.
        if (activity == null) return;
        if (referralsView != null) referralsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        TTNativeExpressAd ad = this.ad;
        if (ad != null) {
            // The interaction listener is attached before render() so that rendering results can
            // be delivered to it.
            ad.setExpressInteractionListener(new CsjAdListener(this));
        }
        if (ad != null) ad.render();
        if (ad != null) ad.setDislikeCallback(activity, new CsjDislikeCallback(this));
        if (closeView != null) closeView.setOnClickListener(new CsjAdClickListener(this));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        adContainer = view != null ? view.findViewById(R.id.mAdContainer) : null;
        closeView = view != null ? view.findViewById(R.id.mAdClose) : null;
        referralsView = view != null ? view.findViewById(R.id.mReferralsView) : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TTNativeExpressAd ad = this.ad;
        // Destroyed after super.onDestroy(), so the ad is released only once the fragment's own
        // teardown has run.
        if (ad != null) {
            ad.destroy();
        }
    }
}
