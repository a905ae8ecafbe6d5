/*
 * Fills a custom layout from a self-rendered native ad. initView finds the title, text, picture,
 * media and close views. loadData copies the ad's title and description, starts a background
 * download of its picture, binds the ad to the root container with the child layout as the
 * clickable area, and chooses between the media view and the picture by the ad's pattern type. The
 * nativeAd and visible fields must be set before the view is created, and onDestroy destroys the
 * ad before the fragment's own teardown.
 */
package com.briretra.advert.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briretra.advert.R;
import com.briretra.advert.base.BaseAdFragment;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executors;

import unnamed.ArgDispatchRunnable;
import unnamed.DispatchCallback;
import unnamed.GdtAdEventListener;
import unnamed.GdtCloseClickListener;
import unnamed.TaskDispatcher;

public final class GdtNativeAdFragment extends BaseAdFragment {
    public final String tag = "GdtNativeAdFragment";

    public RelativeLayout childLayout;
    public MediaView mediaView;
    public ImageView adPicView;
    public TextView titleView;
    public TextView contentView;
    public ImageView logoView;
    public ImageView closeView;
    public NativeAdContainer rootContainer;
    public NativeUnifiedADData nativeAd;
    public TextView referralsView;
    public boolean visible;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_native_ad_gdt;
    }

    @Override
    public void loadData() {
        super.loadData();
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (referralsView != null) referralsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A new dispatcher is created on every loadData call, so each call that has an image URL
        // starts its own download.
        TaskDispatcher imageTask = new TaskDispatcher(11);
        String imgUrl = nativeAd != null ? nativeAd.getImgUrl() : null;
        // Throws NullPointerException if the layout has no picture view, even when the ad has no
        // image URL.
        ImageView adPicView = Objects.requireNonNull(this.adPicView);
        // load the ad picture on a background thread
        if (imgUrl != null) {
            // The target picture view reaches the background task through the dispatcher's
            // secondary field; with a null URL no task starts and the picture stays as laid out.
            imageTask.secondary = adPicView;
            Executors.newCachedThreadPool().execute(new ArgDispatchRunnable(19, imageTask, imgUrl));
        }


        if (titleView != null) titleView.setText(nativeAd != null ? nativeAd.getTitle() : null);
        if (contentView != null)
            contentView.setText(nativeAd != null ? nativeAd.getDesc() : null);
        if (logoView != null) logoView.setVisibility(View.GONE);

        ArrayList<View> clickViews = new ArrayList<>();
        // Only the child layout is registered as clickable, and requireNonNull makes a missing
        // child layout fail here before anything is bound.
        clickViews.add(Objects.requireNonNull(childLayout));

        if (nativeAd != null) {
            nativeAd.bindAdToView(activity, rootContainer, null, clickViews);
        }
        // For pattern type 2 the media view replaces the picture and is bound with a muted
        // auto-play VideoOption; every other type, and a null ad, shows the picture and hides the
        // media view.
        if (nativeAd != null && nativeAd.getAdPatternType() == 2) {
            if (mediaView != null) mediaView.setVisibility(View.VISIBLE);
            if (this.adPicView != null) this.adPicView.setVisibility(View.GONE);
            //视频相关设置
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(0)
                    .build();
            if (nativeAd != null) {
                nativeAd.bindMediaView(mediaView, videoOption, new DispatchCallback(this, 19));
            }
        } else {
            if (mediaView != null) mediaView.setVisibility(View.GONE);
            if (this.adPicView != null) this.adPicView.setVisibility(View.VISIBLE);
        }

        if (nativeAd != null) {
            nativeAd.setNativeAdEventListener(new GdtAdEventListener());
        }
        if (closeView != null) closeView.setOnClickListener(new GdtCloseClickListener(this));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        childLayout = view != null ? view.findViewById(R.id.mChildLayout) : null;
        mediaView = view != null ? view.findViewById(R.id.mMediaView) : null;
        adPicView = view != null ? view.findViewById(R.id.mAdPicView) : null;
        titleView = view != null ? view.findViewById(R.id.mAdTitle) : null;
        contentView = view != null ? view.findViewById(R.id.mAdContent) : null;
        referralsView = view != null ? view.findViewById(R.id.mReferralsView) : null;
        logoView = view != null ? view.findViewById(R.id.mAdLogo) : null;
        closeView = view != null ? view.findViewById(R.id.mAdClose) : null;
        rootContainer = view != null ? view.findViewById(R.id.mRootContainer) : null;
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy(), the reverse of the order used in the Csj
        // fragment.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        Log.e("AD_DEMO", "销毁。。");
        super.onDestroy();
    }
}
