/*
 * Receives express ad events for one row. A click sets a flag in shared config, a show or a render
 * failure only logs, and a successful render mounts the ad view into the adapter's ad container,
 * followed by the row's close, background and referral views.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.briretra.audiorecord.utils.LogUtil;

import unnamed.AppConfigHolder;

// CSJ原生广告交互监听器，处理广告的点击和展示事件
public final class NativeAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final AudioAdapter.AudioViewHolder viewHolder;
    public final AudioAdapter adapter;

    public NativeAdInteractionListener(AudioAdapter audioAdapter, AudioAdapter.AudioViewHolder holder) {
        this.viewHolder = holder;
        this.adapter = audioAdapter;
    }

    @Override
    public final void onAdClicked(View view, int adType) {
        LogUtil.e("csj.onAdClicked");
        // The flag is set on the static AppConfigHolder.defaultConfig, not on the adapter or the
        // row.
        AppConfigHolder.defaultConfig.adClicked = true;
    }

    @Override
    public final void onAdShow(View view, int adType) {
        LogUtil.e("csj.onAdShow");
    }

    @Override
    public final void onRenderFail(View view, String message, int code) {
        LogUtil.e("csj.onRenderFail:" + message + ",code=" + code);
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        LogUtil.e("csj.onRenderSuccess:width=" + width + ",height=" + height);
        // The rendered view is kept on the adapter as adExpressView before it is attached.
        this.adapter.adExpressView = view;

        ViewGroup frameLayout = this.adapter.adContainerLayout;
        // The ad view is added first; the overlay views added after it draw above it in the
        // container.
        frameLayout.addView(view);

        AudioAdapter.AudioViewHolder holderRef = this.viewHolder;

        // Each added view must have no parent yet, or addView throws IllegalStateException.
        frameLayout.addView(holderRef.bdCloseView);
        frameLayout.addView(holderRef.csjBgView);
        frameLayout.addView(holderRef.csjReferralsView);

        // bdPicView is hidden once the express ad has rendered.
        holderRef.bdPicView.setVisibility(View.GONE);
    }
}
