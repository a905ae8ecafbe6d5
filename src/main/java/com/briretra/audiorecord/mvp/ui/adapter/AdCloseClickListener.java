/*
 * Click handler that asks its AudioAdapter to remove the ad at the row index captured when this
 * listener was created.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

// 广告关闭监听器
public final class AdCloseClickListener implements View.OnClickListener {
    public final int position;
    public final AudioAdapter adapter;

    public AdCloseClickListener(AudioAdapter adapter1, int pos) {
        this.position = pos;
        this.adapter = adapter1;
    }

    @Override
    public void onClick(View view) {
        adapter.removeAd(position);
    }
}
