/*
 * Ad callback for one ad row that removes the row through AudioAdapter.removeAd when the ad is
 * closed or fails to show.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import com.hihonor.adsdk.base.callback.AdListener;

// 荣耀广告监听器
public final class HonorAdListener extends AdListener {
    public final int position;
    public final AudioAdapter adapter;

    public HonorAdListener(AudioAdapter adapter1, int pos) {
        super();
        this.position = pos;
        this.adapter = adapter1;
    }

    @Override
    public final void onAdClosed() {
        // The base handler runs first, then the row at the stored position is removed.
        super.onAdClosed();
        adapter.removeAd(position);
    }

    @Override
    public final void onAdImpressionFailed(int errorCode, String errorMessage) {
        // A failed impression is handled like a close, so the empty ad slot does not stay in the
        // list.
        super.onAdImpressionFailed(errorCode, errorMessage);
        adapter.removeAd(position);
    }
}
