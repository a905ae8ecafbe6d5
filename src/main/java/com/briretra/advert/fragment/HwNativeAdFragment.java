/*
 * Binds a native ad to a NativeView layout. initView finds the media, title, source,
 * call-to-action, download and close views. loadData registers those views with the NativeView,
 * fills them from the ad, attaches the ad, and then decides whether the download button or the
 * call-to-action text is shown. nativeAd must be assigned before the view is created, and
 * onDestroy destroys it.
 */
package com.briretra.advert.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.briretra.advert.R;
import com.briretra.advert.base.BaseAdFragment;

import java.util.Objects;

import unnamed.HwCloseClickListener;

public final class HwNativeAdFragment extends BaseAdFragment {

    public MediaView mediaView;
    public TextView titleView;
    public TextView adSourceView;
    public NativeAd nativeAd;
    public ImageView closeView;
    public NativeView nativeView;
    public AppDownloadButton downloadButton;
    public TextView callToActionView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_native_ad_hw;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Reading the field into a local once keeps all the checks below on the same NativeView
        // object.
        NativeView nativeView = this.nativeView;
        if (nativeView != null) {
            // The child views are registered first because the lines after this read them back
            // from the NativeView rather than from this fragment's fields.
            nativeView.setMediaView(mediaView);
        }
        if (nativeView != null) {
            nativeView.setTitleView(titleView);
        }
        if (nativeView != null) {
            nativeView.setAdSourceView(adSourceView);
        }
        if (nativeView != null) nativeView.setCallToActionView(callToActionView);
        // From here on, nativeView and each registered view must be non-null; these four views are
        // dereferenced without a check, so a view missing from the layout throws
        // NullPointerException.
        TextView titleView = (TextView) (nativeView != null ? nativeView.getTitleView() : null);
        titleView.setText(nativeAd != null ? nativeAd.getTitle() : null);
        TextView adSourceView = (TextView) (nativeView != null ? nativeView.getAdSourceView() : null);
        adSourceView.setText(nativeAd != null ? nativeAd.getAdSource() : null);
        MediaView mediaView = nativeView != null ? nativeView.getMediaView() : null;
        mediaView.setMediaContent(nativeAd != null ? nativeAd.getMediaContent() : null);
        TextView callToActionView = (TextView) (nativeView != null ? nativeView.getCallToActionView() : null);
        callToActionView.setText(nativeAd != null ? nativeAd.getCallToAction() : null);
        if (nativeView != null) {
            nativeView.setNativeAd(nativeAd);
        }
        // Because && binds tighter than ||, this reads as a non-null ad whose creative type is 103
        // or 106; only those types try the download button.
        if (nativeAd != null && nativeAd.getCreativeType() == 103 || nativeAd != null && nativeAd.getCreativeType() == 106) {
            // Both nativeView and downloadButton are required here. When register returns true,
            // the download button is shown with its app status refreshed and the call-to-action
            // text is hidden; when it returns false, the layout falls back to the call-to-action
            // text.
            if (Objects.requireNonNull(nativeView).register(Objects.requireNonNull(downloadButton))) {
                if (downloadButton != null) {
                    downloadButton.setVisibility(View.VISIBLE);
                }
                if (downloadButton != null) downloadButton.refreshAppStatus();
                if (nativeView != null) {
                    View callToActionView1 = nativeView.getCallToActionView();
                    if (callToActionView1 != null) {
                        callToActionView1.setVisibility(View.GONE);
                    }
                }
            } else {
                if (downloadButton != null) {
                    downloadButton.setVisibility(View.GONE);
                }
                if (nativeView != null) {
                    View callToActionView1 = nativeView.getCallToActionView();
                    if (callToActionView1 != null) {
                        callToActionView1.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Any other creative type, or a null ad, hides the download button and shows the
            // call-to-action view.
            if (downloadButton != null) {
                downloadButton.setVisibility(View.GONE);
            }
            if (nativeView != null) {
                View callToActionView1 = nativeView.getCallToActionView();
                if (callToActionView1 != null) {
                    callToActionView1.setVisibility(View.VISIBLE);
                }
            }
        }
        if (closeView != null) {
            closeView.setOnClickListener(new HwCloseClickListener(this));
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        nativeView = view != null ? view.findViewById(R.id.mHwAdLayout) : null;
        mediaView = view != null ? (com.huawei.hms.ads.nativead.MediaView) view.findViewById(R.id.mAdPicHw) : null;
        titleView = view != null ? view.findViewById(R.id.mAdTitleHw) : null;
        adSourceView = view != null ? view.findViewById(R.id.mAdIntroHw) : null;
        closeView = view != null ? view.findViewById(R.id.mAdCloseHw) : null;
        downloadButton = view != null ? view.findViewById(R.id.mAdDownloadView) : null;
        callToActionView = view != null ? view.findViewById(R.id.mAdCallAction) : null;
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
