/*
 * Hides an ad row on click by passing the row index stored at construction to
 * AudioAdapter.removeAd on the owning adapter.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

// 广告隐藏监听器
public final class AdHideClickListener implements View.OnClickListener {
    public final int position;
    public final AudioAdapter adapter;

    public AdHideClickListener(AudioAdapter adapter1, int pos) {
        this.position = pos;
        this.adapter = adapter1;
    }

    @Override
    public void onClick(View view) {
        adapter.removeAd(position);
    }
}
