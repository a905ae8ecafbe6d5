/*
 * Click handler that removes the ad at a fixed row index by calling AudioAdapter.removeAd with the
 * index given at construction.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

// 广告隐藏监听器
public final class AdDismissClickListener implements View.OnClickListener {
    public final int position;
    public final AudioAdapter adapter;

    public AdDismissClickListener(AudioAdapter adapter1, int index) {
        this.position = index;
        this.adapter = adapter1;
    }

    @Override
    public void onClick(View view) {
        adapter.removeAd(position);
    }
}
